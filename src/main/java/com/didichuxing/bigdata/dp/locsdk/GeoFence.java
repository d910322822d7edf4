package com.didichuxing.bigdata.dp.locsdk;

/**
 * The area the SDK serves: the box around China.
 */
public final class GeoFence {

    private GeoFence() {
    }

    public static boolean isInside(double lon, double lat) {
        return lon >= 72.004 && lon <= 137.8347 && lat >= 0.8293 && lat <= 55.8271;
    }
}
