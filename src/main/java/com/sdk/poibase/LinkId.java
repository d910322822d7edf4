package com.sdk.poibase;

/**
 * Whether POI requests carry the user's location session links; off until it is set.
 */
public final class LinkId {

    private static volatile boolean enabled;

    private LinkId() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
