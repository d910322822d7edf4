package com.didi.sdk.logging.util;

/**
 * The writer engine's settings and status reports, kept in plain Java: the switch value is held
 * here and both calls print through LogPrinter.
 */
public class LogNativeBridge {
    private static volatile int mmapSwitch = 1;

    public static void setMmapSwitch(int value) {
        mmapSwitch = value;
        LogPrinter.debug("mmap switch: " + value);
    }

    public static void reportWriteStatus(int code, String desc) {
        LogPrinter.debug("write status " + code + ": " + desc + " (mmap switch " + mmapSwitch + ")");
    }
}
