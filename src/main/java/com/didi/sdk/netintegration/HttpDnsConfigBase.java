/*
 * Compile-time build constants for the netintegration module: release build, debugging off.
 */
package com.didi.sdk.netintegration;

public final class HttpDnsConfigBase {
  public static final boolean debug = false;

  public static final String buildType = "release";

  public static final String packageName = "com.didi.sdk.netintegration";
}
