package com.didichuxing.bigdata.dp.locsdk;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;

/**
 * The location SDK's log, written by the app's file logging under the tag "locsdk".
 */
public final class LocLog {

    private static final Logger LOGGER = LogManager.getLogger("logback", "locsdk");

    private LocLog() {
    }

    public static void log(String message) {
        LOGGER.info(message);
    }

    /** The flag asks for the line to be kept in release logs too, which every line is here. */
    public static void log(String message, boolean keep) {
        LOGGER.info(message);
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void info(String message, boolean keep) {
        LOGGER.info(message);
    }

    public static void debug(String message) {
        LOGGER.debug(message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void logError(String message) {
        LOGGER.error(message);
    }

    public static void error(String message) {
        LOGGER.error(message);
    }

    public static void logException(Throwable e) {
        LOGGER.error("exception", e);
    }

    public static void error(Throwable e) {
        logException(e);
    }
}
