package com.didiglobal.carrot.util;

import android.util.Log;

/**
 * Carrot's log, written to the Android log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void i(final String tag, final String msg) {
        Log.i(tag, msg);
    }
}
