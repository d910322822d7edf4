package com.didi.nav.driving.sdk.params;

import com.didi.nav.driving.sdk.model.DriverInfo;
import com.didi.nav.sdk.common.DriverInfoHolder;

/**
 * The driving pages' params: the signed-in driver.
 */
public final class DrivingParams {

    private static final DrivingParams INSTANCE = new DrivingParams();

    private DrivingParams() {
    }

    public static DrivingParams getInstance() {
        return INSTANCE;
    }

    /** The signed-in driver; null while no one is signed in. */
    public DriverInfo getDriverInfo() {
        String driverId = DriverInfoHolder.getInstance().getDriverId();
        return driverId == null ? null : new DriverInfo(driverId);
    }
}
