/*
 * Build constants for the download library: a release build with debugging off, its version name,
 * version code and package name.
 */
package com.weltetor.speech.download;

public final class DownloadBuildConfig {
    public static final String VERSION_SUFFIX = "";

    public static final String VERSION_NAME = "0.1.9";

    public static final int VERSION_CODE = 1;

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.weltetor.speech.download";

    public static final String BUILD_TYPE = "release";
}
