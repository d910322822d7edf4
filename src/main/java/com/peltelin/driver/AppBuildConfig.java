/*
 * Compile-time constants for application id, build type and debug flag.
 */
package com.peltelin.driver;

public final class AppBuildConfig {
    public static final String applicationId = "com.example.driver";
    public static final String buildType = "release";
    public static final boolean debug = false;

}
