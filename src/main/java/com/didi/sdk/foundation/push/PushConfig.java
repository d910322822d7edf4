package com.didi.sdk.foundation.push;

/**
 * Build configuration constants of this module.
 */
public final class PushConfig {

    /** Full module name: {@value #FULL_NAME} */
    public static final String FULL_NAME = "kfArmAll";

    /** Module prefix name: {@value #KF_PREFIX} */
    public static final String KF_PREFIX = "kf";

    /** kf module name: {@value #KF_NAME} */
    public static final String KF_NAME = "kf";

    /** arm module name: {@value #ARM_NAME} */
    public static final String ARM_NAME = "armAll";

    /** hh module name: {@value #HH_NAME}*/
    public static final String HH_NAME = "hh";

    /** Build type: {@value #BUILD_TYPE}*/
    public static final String BUILD_TYPE = "release";

    /** Debug switch: {@value #DEBUG} */
    public static final boolean DEBUG = false;

    /** Package name: {@value #PACKAGE_NAME}*/
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.push";
}
