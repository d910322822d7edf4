package com.didiglobal.carrot.platform;

import com.didiglobal.carrot.util.LogUtil;

/**
 * Sets up the platform side before Rabbit starts.
 */
public final class PlatformManager {

    private static final String TAG = "PlatformManager";

    private PlatformManager() {
    }

    public static void init() {
        LogUtil.i(TAG, "platform init");
    }
}
