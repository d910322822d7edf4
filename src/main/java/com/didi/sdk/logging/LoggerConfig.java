package com.didi.sdk.logging;

/**
 * Settings of the file logger. The builder gives the defaults: DEBUG for both thresholds, the file
 * on, no encryption, and logcat and console left unset (null).
 */
public class LoggerConfig {
    private final Level consoleLevel;
    private final Level fileLevel;
    private final boolean fileEnabled;
    private final Boolean encrypted;
    private final Boolean logcatEnabled;
    private final Boolean consoleEnabled;

    private LoggerConfig(Builder builder) {
        consoleLevel = builder.consoleLevel;
        fileLevel = builder.fileLevel;
        fileEnabled = builder.fileEnabled;
        encrypted = builder.encrypted;
        logcatEnabled = builder.logcatEnabled;
        consoleEnabled = builder.consoleEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Level getConsoleLevel() {
        return consoleLevel;
    }

    public Level getFileLevel() {
        return fileLevel;
    }

    public boolean isFileEnabled() {
        return fileEnabled;
    }

    public Boolean isEncrypted() {
        return encrypted;
    }

    public Boolean getLogcatEnabled() {
        return logcatEnabled;
    }

    public Boolean getConsoleEnabled() {
        return consoleEnabled;
    }

    public static class Builder {
        private Level consoleLevel = Level.DEBUG;
        private Level fileLevel = Level.DEBUG;
        private boolean fileEnabled = true;
        private Boolean encrypted = Boolean.FALSE;
        private Boolean logcatEnabled;
        private Boolean consoleEnabled;

        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }

    /**
     * How the logs are kept.
     */
    public enum LogMode {
    }
}
