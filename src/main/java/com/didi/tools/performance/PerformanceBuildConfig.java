/*
 * Compile-time constants for this library build: debug off, release build type and package name.
 */
package com.didi.tools.performance;

public final class PerformanceBuildConfig {
    public static final boolean debug = false;
    public static final String packageName = "com.didi.tools.performance";
    public static final String buildType = "release";
}
