package com.didi.sdk.foundation.tts.config;

/**
 * Constant holder only; NAME_PREFIX and CODE_PREFIX carry the same value, so comparing against either
 * gives the same result.
 */
public final class TtsConfig {

    public static final int VERSION_CODE = 0b1;
    public static final boolean DEBUG = false;
    public static final String ARM_NAME = "armAll";
    public static final String SDK_NAME = "kfArmAll";
    public static final String NAME_PREFIX = "kf";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.tts.api";
    public static final String CHANNEL = "hh";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0";
    public static final  String CODE_PREFIX = "kf";

}
