package com.sdk.poibase;

import com.didi.sdk.logging.LogManager;

/**
 * The POI parts' debug lines, formatted, to the file logger under their tag.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void log(String tag, String format, Object... args) {
        LogManager.getLogger(tag).info(String.format(format, args));
    }
}
