package com.didi.sdk.business.api;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;

/**
 * The business parts' logger: each message goes to the file logger, prefixed with its tag.
 */
public final class ApiLogger {

    private static final ApiLogger INSTANCE = new ApiLogger();

    private final Logger logger = LogManager.getLogger("logback", "business");

    private ApiLogger() { }

    public static ApiLogger getInstance() {
        return INSTANCE;
    }

    public static ApiLogger getLogger() {
        return INSTANCE;
    }

    public void log(String msg) {
        info(msg);
    }

    public void log(String tag, String msg) {
        info(tag, msg);
    }

    public void d(String tag, String msg) {
        debug(tag, msg);
    }

    public void debug(String tag, String msg) {
        logger.debug("[" + tag + "] " + msg);
    }

    public void logError(String msg) {
        logger.error(msg);
    }

    public void info(String msg) {
        logger.info(msg);
    }

    public void info(String tag, String msg) {
        logger.info("[" + tag + "] " + msg);
    }

    public void warn(String tag, String msg) {
        logger.warn("[" + tag + "] " + msg);
    }

    public void error(String tag, String msg) {
        logger.error("[" + tag + "] " + msg);
    }

    public void e(String tag, String msg) {
        error(tag, msg);
    }
}
