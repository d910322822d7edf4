/*
 * Compile-time constants for the hot map module: debugging off, a release build type, its package
 * name, version "1.0", map type 1 and several short code strings.
 */
package com.didi.sdk.business.core.hotmap.api;

public final class HotMapConfig {
    public static final boolean DEBUG = false;
    public static final String HH_CODE = "hh";
    public static final String BUILD_TYPE = "release";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String KF_NAME = "kf";
    public static final String KF_CODE = "kf";
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.hotmap.api";
    public static final String VERSION = "1.0";
    public static final int MAP_TYPE = 1;
    public static final String ARM_ALL = "armAll";
}
