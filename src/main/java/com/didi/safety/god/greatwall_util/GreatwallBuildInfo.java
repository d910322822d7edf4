/*
 * Fixed build constants for the greatwall_util module, built as release with debug off; the
 * version code is -1 and the version name empty, so SDK_VERSION is the only field that holds a
 * version string.
 */
package com.didi.safety.god.greatwall_util;

/**
 * Build configuration of the greatwall_util module.
 */
public final class GreatwallBuildInfo {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.safety.god.greatwall_util";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.safety.god.greatwall_util";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean DEBUG = false;
  public static final String SDK_VERSION = "0.1.7";
}
