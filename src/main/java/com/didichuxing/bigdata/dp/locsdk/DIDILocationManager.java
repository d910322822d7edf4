package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocateService;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationCallback;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationCoordinator;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationProvider;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStatusBroadcaster;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStrategyFactory;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.PassiveLocationCache;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The location SDK's entry: listeners request updates with an option; the first one starts the
 * locating strategy and the fix caches, the last one stops them. Each fix goes to every listener.
 */
public class DIDILocationManager {

    private static DIDILocationManager instance;

    private final Map<eyntdtewuiiodrehfnvntfhtz, DIDILocationUpdateOption> listeners = new LinkedHashMap<>();
    private Context context;
    private LocateService strategy;
    private long interval;
    private volatile DIDILocation lastLocation;

    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocation(DIDILocation location, long errorCode) {
            lastLocation = location;
            for (eyntdtewuiiodrehfnvntfhtz listener : listenersNow()) {
                listener.onLocation(location);
            }
        }

        @Override
        public void onCellLocation(LocationError cellLocation, long errorCode) {
            for (eyntdtewuiiodrehfnvntfhtz listener : listenersNow()) {
                listener.onError(cellLocation.getErrorCode(), cellLocation);
            }
        }
    };

    private DIDILocationManager() {
    }

    /** The manager, now working with this context's application. */
    public static synchronized DIDILocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new DIDILocationManager();
        }
        Context app = context.getApplicationContext();
        LocationStatusBroadcaster.getInstance().init(app);
        WifiManagerWrapper.getInstance().init(app);
        instance.context = app;
        return instance;
    }

    private synchronized eyntdtewuiiodrehfnvntfhtz[] listenersNow() {
        return listeners.keySet().toArray(new eyntdtewuiiodrehfnvntfhtz[0]);
    }

    public DIDILocation getLastKnownLocation() {
        return lastLocation;
    }

    public DIDILocationUpdateOption getDefaultLocationUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    public synchronized void requestLocationUpdates(eyntdtewuiiodrehfnvntfhtz listener, DIDILocationUpdateOption option) {
        if (listener == null || option == null) {
            return;
        }
        listeners.put(listener, option);
        if (strategy == null) {
            interval = DIDILocationUpdateOption.IntervalMode.NORMAL.getInterval();
            strategy = LocationStrategyFactory.getInstance().createStrategy(context, 0);
            strategy.setListener(callback);
            strategy.start();
            strategy.startLocating();
            LocationProvider.getInstance().startListening(context);
            LocationCoordinator.getInstance().addPassiveListener(PassiveLocationCache.getInstance());
        }
        long smallest = Long.MAX_VALUE;
        for (DIDILocationUpdateOption each : listeners.values()) {
            smallest = Math.min(smallest, each.getMode().getInterval());
        }
        if (smallest != interval) {
            interval = smallest;
            strategy.setInterval(smallest);
        }
    }

    public synchronized void removeLocationUpdates(eyntdtewuiiodrehfnvntfhtz listener) {
        if (listeners.remove(listener) != null && listeners.isEmpty()) {
            strategy.stopLocating();
            strategy = null;
            LocationProvider.getInstance().stopListening();
            LocationCoordinator.getInstance().removePassiveListener(PassiveLocationCache.getInstance());
        }
    }
}
