package com.didi.sdk.map.mappoiselect.support;

import com.didi.sdk.logging.LogManager;

/**
 * The POI-select parts' log lines, to the file logger under their tag.
 */
public final class PoiSelectLogger {

    private PoiSelectLogger() {
    }

    public static void log(String tag, String msg) {
        LogManager.getLogger(tag).info(msg);
    }
}
