/*
 * Shares one fused-location session among every registered LocationListener. The first addListener
 * starts an FlpProvider and subscribes GPS, NMEA and Bluetooth feeds, which are forwarded into the
 * provider. Removing the last listener tears all of it down. Fused fixes from the provider are
 * stored as the last location and fanned out to listeners on the work runner. When the provider
 * asks for a network position, handleLocation runs on the FLP runner, queries with Wi-Fi and cell
 * data, and hands results back through the provider's callback on the main runner.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.ddtaxi.common.tracesdk.TraceUtils;
import com.didi.flp.FlpErrorListener;
import com.didi.flp.FlpLocationListener;
import com.didi.flp.FlpProvider;
import com.didi.flp.FlpStatusListener;
import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.GpsLocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.coord.convert.CoordConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlpLocationManager implements BizStateListener {

    /**
     * Must be set through setContext before the first addListener; while it is null, start does
     * nothing, yet the listener is still recorded.
     */
    private Context context;

    private FlpProvider flpProvider;
    /**
     * Written on the provider's callback thread and cleared by stop, so getLastLocation returns
     * null before the first fix and after a session ends.
     */
    private FLPLocation lastFlpLocation;

    private GpsManager gpsManager;
    private BluetoothLocator stateCollector;
    /**
     * Supplied by the provider in onCallbackReady; network results and errors reach the provider
     * only once this is set.
     */
    private FlpStatusListener.Callback listener;
    /**
     * Time passed in by the provider's latest status request, echoed back with that request's
     * results.
     */
    private long locationTime;
    /**
     * Wall-clock time when the last request was built; every NetLocation from that response
     * carries it as its timestamp.
     */
    private long lastRequestTime;

    public FLPLocation getLastLocation(){
        return lastFlpLocation;
    }

    /**
     * Feeds each GPS fix to the provider: the current GPS snapshot and satellite info are sent
     * first, then a converted copy of the fix.
     */
    GpsManager.GpsLocationListener gpsListener = new GpsManager.GpsLocationListener() {
        @Override
        public void onLocationChanged(GpsLocation location) {
            if (flpProvider != null) {
                if (gpsManager != null) {
                    flpProvider.setGpsSnapshot(gpsManager.getSnapshot(), gpsManager.getSatelliteInfo());
                }
                // Gives the original fix an empty Bundle when it has none, so the copy made next
                // also carries non-null extras.
                if (location.getLocation().getExtras() == null) {
                    location.getLocation().setExtras(new Bundle());
                }
                // Working on a copy leaves the caller's GpsLocation coordinates unchanged; the
                // first two entries of transform's result replace longitude and latitude, while
                // altitude is passed in but left as is.
                Location loc = new Location(location.getLocation());
                double[] bd09 = CoordConverter.transform(loc.getLongitude(), loc.getLatitude(), loc.getAltitude());
                loc.setLongitude(bd09[0]);
                loc.setLatitude(bd09[1]);
                flpProvider.sendLocation(loc);
            }
        }
    };

    GpsManager.GpsStatusListener providerListener = new GpsManager.GpsStatusListener() {
        @Override
        public void onNmea(String s, long l) {
            // The provider takes the timestamp first and the sentence second, the reverse of this
            // callback's argument order.
            if (flpProvider != null) {
                flpProvider.sendNmea(l, s);
            }
        }
        @Override
        public void onStatusChanged() {
        }
    };

    BluetoothLocator.LocationListener stateListener = new BluetoothLocator.LocationListener() {
        @Override
        public void onLocation(BluetoothLocation btl) {
            if (flpProvider != null && stateListener != null) {
                // The Bluetooth location is changed in place: its extras are replaced by a new
                // Bundle holding only the elapsed realtime and the source byte.
                Location droploc = btl.getLocation();
                Bundle bundle = new Bundle();
                bundle.putLong("didi_bt_loc_elapsed_realtime", btl.getElapsedRealtime());
                bundle.putByte("didi_bt_loc_source", btl.getSource());
                droploc.setExtras(bundle);
                flpProvider.sendBluetoothLocation(droploc);
            }
        }
    };

    /**
     * Copy-on-write, so notifyListeners iterates over a snapshot, and listeners added or removed
     * during a notification don't disturb it.
     */
    CopyOnWriteArraySet<LocationListener> listeners = new CopyOnWriteArraySet<>();

    private FlpLocationManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and class
     * initialization makes that happen once even under concurrent calls.
     */
    private static class SingletonHolder {
        static final FlpLocationManager instance = new FlpLocationManager();
    }

    public static FlpLocationManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @SuppressWarnings("MissingPermission")
    private void start() {
        if (context != null) {
            // Resets the FLP runner, which later runs handleLocation, before a new provider is
            // wired up.
            TaskRunner.getFlp().reset();
            flpProvider = FlpProvider.getInstance(context.getApplicationContext());
            flpProvider.setErrorListener(new FlpErrorListener() {
                @Override
                public void onDebug(String message) {
                    LocLog.debug(message);
                }

                @Override
                public void onError(String message) {
                    LocLog.error(message);
                }
            });
            flpProvider.setLocationListener(new FlpLocationListener() {
                @Override
                public void onLocation(final FLPLocation location) {
                    // Runs on the provider's thread: the fix is logged and stored at once, while
                    // listener callbacks move to the work runner.
                    FlpFixLog.record(location);
                    lastFlpLocation = location;
                    TaskRunner.getWork().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyListeners(location);
                        }
                    });
                }

                @Override
                public void onError(int i) {
                }
            });

            flpProvider.setStatusListener(new FlpStatusListener.StatusListener() {
                @Override
                public void onLocation(final long time, final Location location) {
                    // Request work moves to the FLP runner; locationTime is set there just before
                    // handleLocation, so the result posted later carries this request's time.
                    TaskRunner.getFlp().post(new Runnable() {
                        @Override
                        public void run() {
                            locationTime = time;
                            handleLocation(location);
                        }
                    });
                }

                @Override
                public void onCallbackReady(FlpStatusListener.Callback callback) {
                    listener = callback;
                }
            });

            flpProvider.setTraceListener(TraceUtils.getTraceListener(context));
            // Starts the provider before any GPS or Bluetooth listener is attached, so every
            // forwarded reading reaches a started provider.
            flpProvider.start();
            gpsManager = GpsManager.getInstance();
            gpsManager.init(context);
            gpsManager.addListener(gpsListener);
            gpsManager.addStatusListener(providerListener);

            stateCollector = BluetoothLocator.getInstance();
            stateCollector.addListener(stateListener);
        }
    }

    private void handleLocation(Location location) {
        // A null location from the provider gets no reply at all, neither a result nor an error.
        if (location == null) {
            return;
        }
        LocationRequester requester = new LocationRequester(context);
        requester.prepare();
        requester.fillWifi();
        requester.fillCell();
        lastRequestTime = System.currentTimeMillis();
        final LocationServiceRequest request = requester.buildRequest();
        // A request is sent only when valid_flag equals the wifi or mixed ordinal, with the
        // provider's location added to it. Otherwise the callback gets onError(0) on the main
        // runner. A null response or a null location list also gets no reply.
        if (request.valid_flag == ValidFlagEnum.wifi.ordinal() || request.valid_flag == ValidFlagEnum.mixed.ordinal()) {
            LocationError cell = new LocationError();
            requester.addLocation(location, 1);
            final LocationServiceResponse response = requester.request(cell);
            if (response != null && response.locations != null) {
                final List<NetLocation> locations = new ArrayList<>();
                // Each location_info_t becomes one NetLocation, so a response with two entries
                // gives a list of two, both stamped with lastRequestTime.
                for (location_info_t li : response.locations) {
                    locations.add(toNetLocation(li, lastRequestTime));
                }
                TaskRunner.getMain().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(locationTime, locations);
                        }
                    }
                });
            }
        } else {
            TaskRunner.getMain().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(0);
                    }
                }
            });
        }
    }

    /**
     * Copies accuracy, confidence and the lat_gcj/lon_gcj pair; the timestamp comes from the
     * caller, not from the response entry.
     */
    private NetLocation toNetLocation(location_info_t li, long timeStamp) {
        NetLocation res = new NetLocation();
        res.setTimeStamp(timeStamp);
        res.setAccuracy(li.accuracy);
        res.setConfidence(li.confidence);
        res.setLat(li.lat_gcj);
        res.setLon(li.lon_gcj);
        return res;
    }

    private void stop() {

        LocLog.debug("FLPManager stop mFLPProvider=" + flpProvider + " mGpsManager=" + gpsManager);
        // Each resource below is null-checked and then nulled, so a repeated stop only clears the
        // FLP runner and unregisters from BizManager again.
        TaskRunner.getFlp().clear();

        if (gpsManager != null) {
            gpsManager.removeListener(gpsListener);
            gpsManager.removeStatusListener(providerListener);
            gpsManager = null;
        }
        if (flpProvider != null) {
            flpProvider.stop();
            flpProvider = null;
        }
        if (stateCollector != null) {
            stateCollector.removeListener(stateListener);
            stateCollector = null;
        }
        BizManager.getInstance().removeListener(this);
        lastFlpLocation = null;
    }

    @Override
    public void onBizStateChanged(BizState state, String oid, String extra) {
    }

    /**
     * Maps a business state to an int, for example ORDER_WAIT to 3 and USER_DRIVER_END_OFF to 1;
     * states not listed give Integer.MIN_VALUE.
     */
    private int stateToCode(BizState state) {
        switch (state) {
            case USER_DRIVER_START_OFF:
                return 0;
            case ORDER_PICKUP:
                return 2;
            case ORDER_WAIT:
                return 3;
            case ORDER_ONTRIP:
                return 4;
            case ORDER_COMPLETE:
                return 5;
            case ORDER_CANCEL:
                return 6;
            case USER_DRIVER_END_OFF:
                return 1;
            default:
                return Integer.MIN_VALUE;
        }
    }

    /**
     * Stops the session once the set becomes empty; this method and addListener are both
     * synchronized on the instance, so a start and a stop can't interleave.
     */
    public synchronized void removeListener(LocationListener listener) {
        listeners.remove(listener);
        if (listeners.size() == 0) {
            stop();
        }
    }

    /**
     * Starts the session only when the set is empty, before adding the listener; later calls just
     * add, and a duplicate is ignored.
     */
    public synchronized void addListener(LocationListener listener) {
        if (listeners.size() == 0) {
            start();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void notifyListeners(FLPLocation location) {
        for (LocationListener l : listeners) {
            l.onLocation(location);
        }
    }

    /**
     * Receives fused fixes; onLocation is called on the work runner.
     */
    public interface LocationListener {
        public void onLocation(FLPLocation location);
        public void onError(int error);
    }
}
