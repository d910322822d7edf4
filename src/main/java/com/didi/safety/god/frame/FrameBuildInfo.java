/*
 * Fixed build constants for the frame module: its package name, a deprecated application id equal
 * to it, release build type, empty flavor, debug off, and identical version name and SDK version
 * strings.
 */
package com.didi.safety.god.frame;

/**
 * Build configuration of the frame module.
 */
public final class FrameBuildInfo {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god.frame";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.frame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.8.22.4";
  public static final boolean DEBUG = false;
  public static final String SDK_VERSION = "2.0.8.22.4";
}
