package com.didi.tools.performance.util;

/**
 * The values stored for the next start; the same as the fallbacks SafetyModeInitializer reads with.
 */
public class ConfigDefaults {

    public static boolean pageSpeedEnableDefault() {
        return false;
    }

    public static boolean launchSpeedEnableDefault() {
        return false;
    }

    public static String netConfigDefault() {
        return "";
    }
}
