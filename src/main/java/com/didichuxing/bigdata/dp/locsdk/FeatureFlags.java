package com.didichuxing.bigdata.dp.locsdk;

/**
 * Build flags of the location SDK: ch marks the build for the Chinese market, where the Wi-Fi
 * trace may run.
 */
public final class FeatureFlags {

    public static final boolean ch = true;

    private FeatureFlags() {
    }
}
