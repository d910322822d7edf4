package com.didi.common;

/**
 * Build constants for this module; release values, so debug is always false.
 */
public final class CommonConfig {
    public static final boolean debug = false;
    public static final String buildType = "release";
    public static final String packageName = "com.didi.common";
}
