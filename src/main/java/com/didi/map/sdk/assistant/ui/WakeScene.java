package com.didi.map.sdk.assistant.ui;

/**
 * The navigation scenes in which the voice assistant wakes up.
 */
public enum WakeScene {
    AVOID_JAM,
    FAST_ROUTE
}
