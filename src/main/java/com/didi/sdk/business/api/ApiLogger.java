package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The business parts' logger.
 */
public final class ApiLogger {

    private static final ApiLogger INSTANCE = new ApiLogger();

    private ApiLogger() { }

    public static ApiLogger getInstance() {
        return INSTANCE;
    }

    public static ApiLogger getLogger() {
        return INSTANCE;
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
