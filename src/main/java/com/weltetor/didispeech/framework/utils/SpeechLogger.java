/*
 * Sends each message both to Android logcat and to the logger from LogManager, under a tag made
 * from a settable prefix, a '|' and an empty caller tag. A message is dropped only when the set
 * level is above the message's level and isLoggable for the tag at DEBUG is false.
 */
package com.weltetor.didispeech.framework.utils;

import android.util.Log;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;

public class SpeechLogger {
    private static final String DEFAULT_TAG = "speech";
    private static String tag = DEFAULT_TAG;
    private static Logger logger;
    /**
     * Uses android.util.Log priorities DEBUG 3, INFO 4, WARN 5, ERROR 6; after setLevel(Log.WARN),
     * info and debug are dropped while warn and error pass.
     */
    private static int logLevel = Log.DEBUG;

    static {
        // The logger is created once with DEFAULT_TAG, so a later setTag changes only the tag text
        // in each line, not which logger receives it.
        logger = LogManager.getLogger("logback", DEFAULT_TAG);
    }

    public static void setLevel(int level) {
        logLevel = level;
    }

    public static int getLevel() {
        return logLevel;
    }

    public static void setTag(String tag) {
        SpeechLogger.tag = tag;
    }

    public static void info(String message) {
        if (logLevel > Log.INFO && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        printInfo(tag + "|" + getCallerTag(), message);
    }

    public static void debug(String message) {
        if (logLevel > Log.DEBUG && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        printDebug(tag + "|" + getCallerTag(), message);
    }

    public static void warn(String message) {
        if (logLevel > Log.WARN && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        printWarn(tag + "|" + getCallerTag(), message);
    }

    public static void error(String message) {
        if (logLevel > Log.ERROR && !Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        printError(tag + "|" + getCallerTag(), message);
    }

    private static void printDebug(String tag, String message) {
        Log.d(tag, message);
        logger.debug(tag + "\t" + message);
    }

    private static void printInfo(String tag, String message) {
        Log.i(tag, message);
        logger.info(tag + "\t" + message);
    }

    private static void printWarn(String tag, String message) {
        Log.w(tag, message);
        logger.warn(tag + "\t" + message);
    }

    private static void printError(String tag, String message) {
        Log.e(tag, message);
        logger.error(tag + "\t" + message);
    }

    private static String getCallerTag() {
        return "";
    }
}
