package com.didi.sdk.logging;

/**
 * The header a logger puts before its records; a logger holds one, none by default.
 */
public enum HeaderType {
}
