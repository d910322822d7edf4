package com.didi.sdk.logging.util;

/**
 * Argument checks of the logger's public calls.
 */
public class ParamChecks {
    public static void checkBytes(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("bytes is null");
        }
    }
}
