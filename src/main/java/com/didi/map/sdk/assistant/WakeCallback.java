package com.didi.map.sdk.assistant;

/**
 * Told how a wake scene's showing went; a type that scene hosts are handed.
 */
public interface WakeCallback {
}
