package com.didi.sdk.foundation.omega;

/**
 * These build constants match the audio player BuildConfig except for PACKAGE_NAME.
 */
public final class BuildConfig {

    public static final String SDK_NAME = "kfArmAll";

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;

    public static final String NAME_PREFIX = "kf";

    public static final String CODE_PREFIX = "kf";

    public static final boolean DEBUG = false ;

    public static final String ARM_NAME = "armAll";

    public static final String CHANNEL = "hh";

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.omega";

    public static final String BUILD_TYPE = "release";

}
