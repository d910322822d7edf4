package com.didichuxing.bigdata.dp.locsdk;

/**
 * Small helpers on fixes.
 */
public final class LocUtils {

    private LocUtils() {
    }

    public static boolean isValid(DIDILocation location) {
        return LocationListener.isValidLocation(location);
    }

    /** Rounded to six decimals. */
    public static double formatDecimal(double value) {
        return Math.round(value * 1e6) / 1e6;
    }
}
