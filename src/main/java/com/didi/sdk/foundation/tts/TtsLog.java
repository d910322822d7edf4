package com.didi.sdk.foundation.tts;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;

/**
 * The spoken-prompt queue's log, written through the file logger.
 */
public final class TtsLog {

    private static final Logger LOGGER = LogManager.getLogger("logback", "tts");

    private TtsLog() {
    }

    public static void info(String msg) {
        LOGGER.info(msg);
    }

    public static void error(String msg, Throwable t) {
        LOGGER.error(msg, t);
    }
}
