// Stand-in for the HTTP-DNS engine's settings (the engine is not part of this app): a plain type.
package com.didiglobal.carrot.dns;

public class DnsConfig {
}
