package com.didichuxing.dfbasesdk.utils;

import com.peltelin.driver.AppBuildConfig;

public class DebugChecker {

    private DebugChecker() {
    }

    /** True in a debug build of the app. */
    public static boolean isDebug() {
        return AppBuildConfig.debug;
    }
}
