/*
 * Compile-time build constants for the push_honor module, release and non-debug; javac inlines
 * them, so callers need recompiling after changes.
 */
package com.didi.sdk.push_honor;

public final class PushHonorConstants {
  public static final boolean debug = false;

  public static final String appId = "";

  public static final String buildType = "release";

  public static final String packageName = "com.didi.sdk.push_honor";

  public static final int versionCode = -1;

  public static final String version = "";
}
