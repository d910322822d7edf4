package com.didiglobal.rabbit.log;

import android.util.Log;

/**
 * The network library's log, written to the Android log.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(final String tag, final String msg) {
        Log.d(tag, msg);
    }
}
