package com.didi.sdk.logging.util;

public class CheckUtils {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
