package com.didi.sdk.foundation.tts.queue;

/**
 * A task's priority: the higher value is played first. TaskPool's table decides, by the value,
 * whether a new task interrupts, waits behind or is dropped for the one playing. INVALID tasks are
 * refused.
 */
public enum Priority {
    LOWEST(0),
    LOW(1),
    NORMAL(2),
    HIGH(3),
    HIGHEST(4),
    INVALID(-1);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
