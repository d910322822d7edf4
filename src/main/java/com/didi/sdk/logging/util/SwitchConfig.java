package com.didi.sdk.logging.util;

import com.didichuxing.apollo.sdk.ApolloSdk;

/**
 * The logging module's toggles, read from the toggle table.
 */
public class SwitchConfig {
    public static final String MMAP_SWITCH = "logging_mmap_switch";

    public static boolean isOn(String name) {
        return ApolloSdk.getToggle(name).allow();
    }
}
