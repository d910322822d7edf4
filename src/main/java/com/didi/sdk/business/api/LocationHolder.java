package com.didi.sdk.business.api;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvntfhtz;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The business parts' location: started by the Application, it tells its lifecycle listeners;
 * while started and holding callbacks it takes fixes from the location SDK and hands each on as a
 * LocationResult. Its last fix gives the position.
 */
public final class LocationHolder {

    private static final LocationHolder INSTANCE = new LocationHolder();

    private final Set<LocationCallbacks.Lifecycle> lifecycleListeners = new CopyOnWriteArraySet<>();
    private final Set<LocationCallbacks.Callback> callbacks = new CopyOnWriteArraySet<>();
    private Context context;
    private boolean started;
    private DIDILocationManager requestedFrom;
    private volatile DIDILocation lastLocation;

    private final eyntdtewuiiodrehfnvntfhtz listener = new eyntdtewuiiodrehfnvntfhtz() {
        @Override
        public void onLocation(DIDILocation location) {
            lastLocation = location;
            for (LocationCallbacks.Callback callback : callbacks) {
                callback.onLocation(new LocationCallbacks.LocationResult(location));
            }
        }

        @Override
        public void onError(int errorCode, LocationError result) {
        }
    };

    private LocationHolder() {
    }

    public static LocationHolder getInstance() {
        return INSTANCE;
    }

    public static LocationHolder instance() {
        return INSTANCE;
    }

    /** Starts with this context's application (again, if it ran with another). */
    public void start(Context context) {
        synchronized (this) {
            this.context = context.getApplicationContext();
            started = true;
            updateRequest(true);
        }
        for (LocationCallbacks.Lifecycle lifecycle : lifecycleListeners) {
            lifecycle.onStart();
        }
    }

    public void stop() {
        synchronized (this) {
            started = false;
            updateRequest(false);
        }
        for (LocationCallbacks.Lifecycle lifecycle : lifecycleListeners) {
            lifecycle.onStop();
        }
    }

    public void addLifecycleListener(LocationCallbacks.Lifecycle lifecycle) {
        lifecycleListeners.add(lifecycle);
    }

    public synchronized void addCallback(LocationCallbacks.Callback callback) {
        callbacks.add(callback);
        updateRequest(false);
    }

    public synchronized void removeCallback(LocationCallbacks.Callback callback) {
        callbacks.remove(callback);
        updateRequest(false);
    }

    /** Fixes are requested while started with callbacks; renew asks anew of the current context. */
    private void updateRequest(boolean renew) {
        boolean wanted = started && !callbacks.isEmpty();
        if (requestedFrom != null && (renew || !wanted)) {
            requestedFrom.removeLocationUpdates(listener);
            requestedFrom = null;
        }
        if (wanted && requestedFrom == null) {
            requestedFrom = DIDILocationManager.getInstance(context);
            requestedFrom.requestLocationUpdates(listener, requestedFrom.getDefaultLocationUpdateOption());
        }
    }

    /** No city is known from a fix; 0. */
    public int cityId() {
        return 0;
    }

    public double latitude() {
        DIDILocation location = lastLocation;
        return location == null ? 0 : location.getLatitude();
    }

    public double lat() {
        return latitude();
    }

    public double longitude() {
        DIDILocation location = lastLocation;
        return location == null ? 0 : location.getLongitude();
    }

    public double lng() {
        return longitude();
    }
}
