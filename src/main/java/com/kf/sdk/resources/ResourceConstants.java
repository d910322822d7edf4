/*
 * Holds fixed build and naming constants; KF_ARM_ALL is joined at compile time from KF and a
 * suffix, giving "kfArmAll".
 */
package com.kf.sdk.resources;

/**
 * 常量类
 *
 */
public final class ResourceConstants {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.kf.sdk.resources";

    public static final String KF_ALIAS = "kf";

    public static final String BUILD_TYPE = "release";

    public static final String HH = "hh";

    public static final String KF = "kf";

    public static final String ARM_ALL = "armAll";

    public static final String KF_ARM_ALL = KF + "ArmAll";

}
