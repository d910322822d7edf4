/* Stand-in for the map engine SDK's clock (not served by any registry): the wall clock. */
package com.didi.hawaii.utils;

public final class HWSystem {

    private HWSystem() { }

    /** Now, in milliseconds since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
