/*
 * Fixed strings and flags for the location package: its package name, a release build type, a
 * debug switch set to false, and several short tag strings.
 */
package com.didi.sdk.foundation.location;

public final class LocationConstants {

    public static final String KF_PREFIX = "kf";

    /**
     * Package name
     */
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.location";

    /**
     * Build Type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Is this Debug session ?
     */
    public static final boolean IS_DEBUG = false;

    public static final String KF_ARM_ALL = "kfArmAll";

    public static final String ARM_ALL = "armAll";

    public static final String KF_NAME = "kf";

    public static final String HH_TAG = "hh";
}
