package com.didi.sdk.logging.util;

public class ThreadNameUtil {
    /**
     * A name longer than max keeps its head and its last tail characters, joined by "..", in max
     * characters; e.g. ("pool-1-thread-12", 10, 4) gives "pool..d-12".
     */
    public static String abbreviate(String name, int max, int tail) {
        if (name == null || name.length() <= max) {
            return name;
        }
        return name.substring(0, max - tail - 2) + ".." + name.substring(name.length() - tail);
    }
}
