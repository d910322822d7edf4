package com.didi.map.sdk.assistant;

import com.didi.sdk.logging.LogManager;

/**
 * The voice assistant's debug lines, to the file logger under their tag.
 */
public class DebugLogger {

    public void log(String tag, String msg) {
        LogManager.getLogger(tag).info(msg);
    }

    /** The one logger. */
    public static final class Holder {

        private static final DebugLogger INSTANCE = new DebugLogger();

        private Holder() {
        }

        public static DebugLogger getInstance() {
            return INSTANCE;
        }
    }
}
