/*
 * Keeps the last location passed to setLocation with the monotonic time it arrived, so callers can
 * check whether it is under 35 seconds old (isFresh) and whether it reported itself valid
 * (isValid). reset clears only the validity flag and keeps the location and its time, so isFresh
 * can still be true after a reset.
 */
package com.didi.sdk.foundation.location;

import android.os.SystemClock;

import com.didi.sdk.business.api.LocationService;

final class CachedLocation {
    public static final long CACHE_EXPIRY_MS = 35 * 1000L;

    private LocationService.LocationInfo location;

    private long updateTime;

    private volatile boolean valid = false;

    public void setLocation(LocationService.LocationInfo location) {
        // Uses time since boot, which wall-clock changes do not shift.
        updateTime = SystemClock.elapsedRealtime();
        // Only log when this is the first location or its time differs from the cached one
        if (this.location == null || location.getTime() != this.location.getTime()) {
            LocationLogger.log("onLocationChanged: " + location.getProvider() + ", "
                    + location.getTime() + "(" + location.getLatitude() + ","
                    + location.getLongitude() + "), updateTime = " + updateTime);
        }
        this.location = location;
        this.valid = location.isValid();
    }

    public void reset() {
        LocationLogger.log("CachedLocation reset");
        this.valid = false;
    }

    public boolean isFresh() {
        // Updated at 100000 ms: at 135000 the age is 35000, still fresh; at 135001 it is not.
        return location != null && (SystemClock.elapsedRealtime() - updateTime) <= CACHE_EXPIRY_MS;
    }

    public boolean isValid() {
        return valid;
    }

    public LocationService.LocationInfo getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "KfLocationInMemory{" +
                "latestLocation=" + location +
                ", updateTime=" + updateTime +
                '}';
    }
}
