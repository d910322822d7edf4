package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.didi.sdk.business.api.BusinessApi;

/**
 * Listens to GPS while started (with the app's context) and keeps the latest fix's values.
 */
public final class LocationCollector implements LocationSnapshot {

    private static final LocationCollector INSTANCE = new LocationCollector();
    private static final long INTERVAL_MS = 1000;

    private LocationManager requested;
    private volatile Location latest;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latest = location;
        }
    };

    private LocationCollector() {
    }

    public static LocationCollector getInstance() {
        return INSTANCE;
    }

    /** Listens anew, with the app's context of now. */
    public synchronized void start() {
        stop();
        Context context = BusinessApi.getInstance().getAppContext();
        LocationManager lm = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL_MS, 0, listener, Looper.getMainLooper());
            requested = lm;
        } catch (SecurityException | IllegalArgumentException e) {
            // no GPS to listen to: the values stay as they are
        }
    }

    public synchronized void stop() {
        if (requested != null) {
            requested.removeUpdates(listener);
            requested = null;
        }
    }

    @Override
    public float getLatitude() {
        Location location = latest;
        return location == null ? 0 : (float) location.getLatitude();
    }

    @Override
    public float getLongitude() {
        Location location = latest;
        return location == null ? 0 : (float) location.getLongitude();
    }

    @Override
    public float getAltitude() {
        Location location = latest;
        return location == null ? 0 : (float) location.getAltitude();
    }

    @Override
    public float getSpeed() {
        Location location = latest;
        return location == null ? 0 : location.getSpeed();
    }

    @Override
    public float getAccuracy() {
        Location location = latest;
        return location == null ? 0 : location.getAccuracy();
    }

    @Override
    public float getBearing() {
        Location location = latest;
        return location == null ? 0 : location.getBearing();
    }
}
