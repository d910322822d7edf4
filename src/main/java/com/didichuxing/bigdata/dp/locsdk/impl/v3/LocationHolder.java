package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.GpsLocation;

/**
 * The last GPS fix, as GpsManager keeps it.
 */
final class LocationHolder {

    private static final LocationHolder INSTANCE = new LocationHolder();

    private LocationHolder() {
    }

    static LocationHolder getInstance() {
        return INSTANCE;
    }

    GpsLocation getLastLocation() {
        return GpsManager.getInstance().getLastLocation();
    }
}
