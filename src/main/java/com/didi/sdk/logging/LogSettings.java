/*
 * Keeps the old static settings API callable while holding no state. Getters return false or null
 * whatever setters or configure were called with earlier, and those calls change nothing.
 */
package com.didi.sdk.logging;

import java.io.File;

/**
 * Deprecated settings facade; every method is a no-op.
 */
@SuppressWarnings("WeakerAccess")
@Deprecated
public final class LogSettings {

    public static boolean isEncrypted() {
        return false;
    }
    public static boolean isCompressed() {
        return false;
    }
    public static boolean isConsoleEnabled() {
        return false;
    }

    public static boolean isFileEnabled() {
        return false;
    }

    public static String getLogDir() {
        return null;
    }

    public static void setLogDir(String logDir) {
    }

    public static String getLogPrefix() {
        return null;
    }

    public static void setLogPrefix(String logPrefix) {
    }

    public static void setConsoleEnabled(boolean consoleEnabled) {
    }

    public static void setFileEnabled(boolean fileEnabled) {
    }

    public static File getLogFile() {
        return null;
    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private LogSettings() {
    }

    /**
     * Callers must handle a null mode, since no LoggerConfig.LogMode is ever returned.
     */
    public static LoggerConfig.LogMode getLogMode() {
        return null;
    }

    public static void configure(LoggerConfig.LogMode mode,File logDir) {
    }
}
