package com.veltefen.idocr.nfc;

import android.util.Log;

/**
 * The reader's log: Android's log while ReaderConfig.isLog is on.
 */
public class Logger {

    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;

    private static final String TAG = "IdCardReader";

    public static void log(String msg, int level) {
        if (ReaderConfig.isLog) {
            Log.println(level, TAG, msg);
        }
    }

    public static void log(Throwable e) {
        if (ReaderConfig.isLog) {
            Log.w(TAG, e);
        }
    }
}
