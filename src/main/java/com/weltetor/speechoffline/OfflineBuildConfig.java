/*
 * Build constants for the offline speech library: a release build with debugging off, its version
 * name, version code and package name.
 */
package com.weltetor.speechoffline;

public final class OfflineBuildConfig {
    public static final String VERSION_SUFFIX = "";

    public static final String VERSION_NAME = "0.1.5.6";

    public static final int VERSION_CODE = 1;

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.weltetor.speechoffline";

    public static final String BUILD_TYPE = "release";
}
