package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/**
 * A fix from the GPS (or network) provider as Android gave it.
 */
public class GpsLocation {

    private final Location location;

    public GpsLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    /** The fix's own time, wall clock. */
    public long getTime() {
        return location.getTime();
    }
}
