package com.didi.sdk.logging;

/**
 * Record levels, lowest first; a record passes a threshold when its level value is at or above it.
 */
public enum Level {
    TRACE(0, "TRACE"),
    DEBUG(1, "DEBUG"),
    INFO(2, "INFO"),
    WARN(3, "WARN"),
    ERROR(4, "ERROR");

    public final int level;
    public final String name;

    Level(int level, String name) {
        this.level = level;
        this.name = name;
    }
}
