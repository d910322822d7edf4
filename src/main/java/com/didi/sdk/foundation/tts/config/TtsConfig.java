package com.didi.sdk.foundation.tts.config;

/**
 * Constant holder only; STATE_SHOWN and state carry the same value, so comparing against either
 * gives the same result.
 */
public final class TtsConfig {

    public static final int STATE_DONE = 0b1;
    public static final boolean FLASH_NONE = false;
    public static final String STATE_ACTIVE = "armAll";
    public static final String STATE_CLOSED = "kfArmAll";
    public static final String STATE_SHOWN = "kf";
    public static final String FLASH_ON = "com.didi.sdk.foundation.tts.api";
    public static final String FLASH_FAST = "hh";
    public static final String FLASH_SLOW = "release";
    public static final String STATE_NONE = "1.0";
    public static final  String state = "kf";

}
