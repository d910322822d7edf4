/*
 * Sends tagged messages at four levels to a file logger and, when logcatEnabled is set, to logcat
 * as well. The file threshold is read once, from a remote toggle, when the class loads. Messages
 * below that threshold skip the file logger. Logcat output depends only on the flag, not on the
 * threshold. logException flattens a throwable into a single error message.
 */
package com.didi.nav.sdk.common.utils;

import android.util.Log;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.Toggle;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class NavLogger {

    /**
     * Volatile so that a setLogcatEnabled call on one thread is seen by log calls on other
     * threads.
     */
    private static volatile boolean logcatEnabled = false;

    private static Logger logger = LogManager.getLogger("logback", "maprouter2");
    /**
     * These values equal android.util.Log's priorities: ERROR 6, WARN 5, INFO 4 and DEBUG 3.
     */
    private static final int LEVEL_ERROR = 6;
    private static final int LEVEL_WARN = 5;
    private static final int LEVEL_INFO = 4;
    private static final int LEVEL_DEBUG = 3;
    private static int level = LEVEL_INFO;
    private static final String LOG_LEVEL_KEY = "maprouterv2_bamai_log_level";

    static {
        // 支持跟随开关动态控制level
        Toggle logLevelToggle = ApolloSdk.getToggle(LOG_LEVEL_KEY);
        if (logLevelToggle.allow()) {
            // Uses INFO when the config has no "level" entry. For example, a configured level of 5
            // drops debug and info messages from the file log but keeps warn and error.
            level = (Integer) logLevelToggle.getConfig().get("level", LEVEL_INFO);
        } else {
            level = LEVEL_INFO;
        }
    }

    public static void debug(String tag, String message) {
        log(LEVEL_DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        log(LEVEL_INFO, tag, message);
    }

    public static void error(String tag, String message) {
        log(LEVEL_ERROR, tag, message);
    }

    public static void warn(String tag, String message) {
        log(LEVEL_WARN, tag, message);
    }

    public static void logException(String tag, Throwable t) {
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        // Writes the message first and the stack trace after it; a null message is appended as the
        // text "null".
        charArrayWriter.append(t.getMessage());
        PrintWriter pw = new PrintWriter(charArrayWriter);
        t.printStackTrace(pw);
        pw.close();
        log(LEVEL_ERROR, tag, charArrayWriter.toString());
    }

    private static void log(int l, String tag, String message) {
        switch (l) {
            case LEVEL_DEBUG:
                // Keeps only messages at or above the threshold; with the default of 4, debug
                // messages never reach the file logger.
                if (l >= level) {
                    logger.debug("D/[" + tag + "] : " + message);
                }
                // Logcat ignores the level, so debug messages still appear there when it is
                // enabled.
                if (logcatEnabled) {
                    Log.d(tag, message);
                }
                break;
            case LEVEL_INFO:
                if (l >= level) {
                    logger.info("I/[" + tag + "] : " + message);
                }
                if (logcatEnabled) {
                    Log.i(tag, message);
                }
                break;
            case LEVEL_WARN:
                if (l >= level) {
                    logger.warn("W/[" + tag + "] : " + message);
                }
                if (logcatEnabled) {
                    Log.w(tag, message);
                }
                break;

            case LEVEL_ERROR:
                if (l >= level) {
                    logger.error("E/[" + tag + "] : " + message);
                }
                if (logcatEnabled) {
                    Log.e(tag, message);
                }
                break;
            // Unknown level values are dropped silently.
            default:
                break;
        }
    }

    public static void setLogcatEnabled(boolean logcatEnabled) {
        NavLogger.logcatEnabled = logcatEnabled;
    }
}
