package com.didi.sdk.business.api;

/**
 * The driver's position for the business parts, from the last fix. The smallest form the business
 * requests need: nothing sets a fix here yet, so the values are 0 (the location issue's class
 * replaces it).
 */
public final class LocationHolder {

    private static final LocationHolder INSTANCE = new LocationHolder();

    private volatile int cityId;
    private volatile double lat;
    private volatile double lng;

    private LocationHolder() { }

    public static LocationHolder getInstance() {
        return INSTANCE;
    }

    public static LocationHolder instance() {
        return INSTANCE;
    }

    public int cityId() {
        return cityId;
    }

    public double lat() {
        return lat;
    }

    public double latitude() {
        return lat;
    }

    public double lng() {
        return lng;
    }

    public double longitude() {
        return lng;
    }
}
