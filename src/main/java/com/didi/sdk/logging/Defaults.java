package com.didi.sdk.logging;

/**
 * The level below which a queued record is not formatted: the config's file level.
 */
public class Defaults {
    private static final Defaults INSTANCE = new Defaults();

    public static Defaults get() {
        return INSTANCE;
    }

    public Level getFileLevel() {
        return LogManager.getConfig().getFileLevel();
    }
}
