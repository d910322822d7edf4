package com.didi.nav.driving.sdk.model;

/**
 * A driver, by id.
 */
public class DriverInfo {

    private final String driverId;

    public DriverInfo(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverId() {
        return driverId;
    }
}
