package com.didi.nav.sdk.common.utils;

/**
 * The trip stage of a navigation, by the order-status codes of the reports: 2 pickup, 4 trip.
 */
public enum TripTypeEnum {
    PICKUP(2),
    TRIP(4);

    private final int value;

    TripTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
