package com.didi.sdk.logging;

import android.content.Context;

/**
 * Holds the application context and the config that LogManager.init was given.
 */
public class LogContext {
    private static final LogContext INSTANCE = new LogContext();

    private Context context;
    private LoggerConfig config;

    public static LogContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(LoggerConfig config) {
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public LoggerConfig getConfig() {
        return config;
    }
}
