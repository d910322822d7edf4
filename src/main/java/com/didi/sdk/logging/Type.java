package com.didi.sdk.logging;

/**
 * The kind of log file a file strategy names.
 */
public enum Type {
    LOGBACK
}
