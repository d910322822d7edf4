/*
 * Compile-time build constants for the signkylib module, version 1.0 with code 1, release,
 * debugging off; javac inlines them into callers.
 */
package com.didi.sdk.signkylib;

public final class SignKyConstants {
  public static final boolean debug = false;

  public static final String appId = "";

  public static final String buildType = "release";

  public static final String packageName = "com.didi.sdk.signkylib";

  public static final int versionCode = 1;

  public static final String version = "1.0";
}
