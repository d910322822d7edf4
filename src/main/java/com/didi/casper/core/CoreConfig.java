package com.didi.casper.core;

/**
 * Build constants for this module; release values, so debug is always false.
 */
public final class CoreConfig {
    public static final boolean debug = false;
    public static final String buildType = "release";
    public static final String packageName = "com.didi.casper.core";
}
