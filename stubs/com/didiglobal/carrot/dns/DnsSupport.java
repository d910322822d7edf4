// Stand-in for the HTTP-DNS engine's entry (the engine is not part of this app): HTTP-DNS stays
// off, so names resolve through the system's DNS.
package com.didiglobal.carrot.dns;

import android.content.Context;

public final class DnsSupport {

    private DnsSupport() {
    }

    public static DnsConfig createConfig(final Context context, final DnsConfig config) {
        return config;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void init() {
    }
}
