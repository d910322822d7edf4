package com.didi.sdk.log;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.Logger;

/**
 * The file logger's loggers, by name (see {@link LogManager}).
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return LogManager.getLogger(name);
    }
}
