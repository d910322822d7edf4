/*
 * Holds fixed build settings: debug flag off, release build type, package name.
 */
package com.garvilix.prism.monitor;

public final class MonitorConfig {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.garvilix.prism.monitor";

    public static final String BUILD_TYPE = "release";
}
