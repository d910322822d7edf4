package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.GpsLocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;

/**
 * Android's network provider while started; keeps its last fix.
 */
class NlpLocator {

    private static final NlpLocator INSTANCE = new NlpLocator();

    private Context context;
    private LocationManager requested;
    private volatile GpsLocation lastLocation;

    private final android.location.LocationListener listener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = new GpsLocation(location);
        }
    };

    private NlpLocator() {
    }

    static NlpLocator getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    synchronized void start() {
        LocationManager lm = (LocationManager) LocationListener.getSystemService(context, Context.LOCATION_SERVICE);
        if (requested != null || lm == null) {
            return;
        }
        try {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    DIDILocationUpdateOption.IntervalMode.NORMAL.getInterval(), 0, listener, Looper.getMainLooper());
            requested = lm;
        } catch (SecurityException | IllegalArgumentException e) {
            LocLog.logException(e);
        }
    }

    synchronized void stop() {
        if (requested != null) {
            requested.removeUpdates(listener);
            requested = null;
        }
    }

    GpsLocation getLocation() {
        return lastLocation;
    }
}
