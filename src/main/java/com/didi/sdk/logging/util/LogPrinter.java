package com.didi.sdk.logging.util;

import android.util.Log;

/**
 * The logging module's own messages, to logcat.
 */
public class LogPrinter {
    private static final String TAG = "logging";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg) {
        Log.v(TAG, msg);
    }
}
