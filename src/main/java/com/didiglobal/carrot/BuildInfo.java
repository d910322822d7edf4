/*
 * Compile-time build constants for the library: debug flag, version name, package and build type.
 */
package com.didiglobal.carrot;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "0.0.0.1.18.9";
    public static final String LIBRARY_PACKAGE = "com.didiglobal.carrot";
    public static final String BUILD_TYPE = "release";
}
