package com.didi.tools.performance.scheme.log;

import android.util.Log;

/**
 * The performance tools' trace lines, written to logcat.
 */
public class TraceLogger {

    private TraceLogger() {
    }

    public static TraceLogger getInstance() {
        return InstanceHolder.instance;
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    private static class InstanceHolder {
        private static final TraceLogger instance = new TraceLogger();
    }
}
