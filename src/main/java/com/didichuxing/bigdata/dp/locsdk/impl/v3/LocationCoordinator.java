/*
 * Turns fixes from either a fused provider or raw GPS, picked by a config flag, plus Bluetooth
 * fixes into DIDILocation objects and sends them to active and passive callbacks. Adding the first
 * active callback starts locating and removing the last one stops it; passive callbacks get every
 * dispatched fix but never start or stop anything. Each source listener stamps a receive tick and
 * satellite and signal extras on the fix, stores it as lastFix and dispatches it. The context
 * given to setContext is the one handed to the locators when locating starts. Freshness checks
 * compare a fix with the GPS manager's own last fix and report lags.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DeviceState;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ExceptionReporter;
import com.didichuxing.bigdata.dp.locsdk.FlpLocator;
import com.didichuxing.bigdata.dp.locsdk.GpsLocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class LocationCoordinator {

    private Context context;
    private BluetoothLocator bluetoothLocator;
    private CopyOnWriteArraySet<LocationCallback> listeners = new CopyOnWriteArraySet<>();

    private CopyOnWriteArraySet<LocationCallback> passiveListeners = new CopyOnWriteArraySet<>();
    /**
     * Read once when the singleton is built and never reloaded; startLocating only logs it, and
     * when false every Bluetooth fix is dropped.
     */
    private boolean bluetoothEnabled = Apollo.getInstance().isBluetoothEnabled();

    /**
     * Counts freshness checks that got no location while the GPS manager held a fix under 3 s old;
     * it resets after the third one is reported and in stopLocating.
     */
    private int staleCount = 0;

    private boolean useFlp = Config.isUseFlp();
    private FlpLocationManager flpLocator;

    private GpsManager gpsLocator;
    /**
     * A Bluetooth fix is dropped when the previous fix was also Bluetooth and is less than this
     * much older. For example, fix time 5000 against a previous elapsed time of 4000 gives 1000,
     * which is under 1200, so it is dropped.
     */
    private final static long BLUETOOTH_MAX_AGE_MS = 1200;
    private Config.LocateMode locateMode = Config.getDefaultLocateMode();

    /**
     * Does nothing unless a locator is attached, and then restarts the shared GPS manager in
     * either mode. A restart needs both the last fix and the last request to be over 120000 ms
     * old, airplane mode off and GPS on. A fix 150 s old with a request 60 s old gives no restart.
     */
    public void checkAndRestartGps() {
        if (gpsLocator == null && flpLocator == null) {
            // 未定位时，不做任何检测
            return;
        }
        GpsManager gpsManager = GpsManager.getInstance();

        boolean needRestart = false;
        final long now = LocationListener.getCurrentTime();
        if (now - gpsManager.getLastFixTime() > 2 * 60 * 1000
                && now - gpsManager.getLastRequestTime() > 2 * 60 * 1000
                && !LocationListener.isAirplaneMode(context)
                && DeviceState.of(context).isGpsEnabled()) {
            needRestart = true;
        }
        if (needRestart) {
            LocLog.info("restart gps");
            gpsManager.restart();
        }
    }

    /**
     * Swaps the active source in place. In fused mode the Bluetooth listener is detached but the
     * Bluetooth locator keeps running; in GPS mode it is attached again.
     */
    public void setUseFlp(boolean useFlp) {
        if (this.useFlp == useFlp) {
            return;
        }

        if (useFlp) {
            flpLocator = FlpLocationManager.getInstance();
            flpLocator.setContext(context);
            flpLocator.addListener(flpListener);

            if (gpsLocator != null) {
                gpsLocator.removeListener(gpsListener);
                gpsLocator = null;
            }

            if (bluetoothLocator != null) {
                bluetoothLocator.removeListener(bluetoothListener);
            }
        } else {
            gpsLocator = GpsManager.getInstance();
            gpsLocator.setContext(context);
            gpsLocator.addListener(gpsListener);

            if (bluetoothLocator != null) {
                bluetoothLocator.addListener(bluetoothListener);
            }

            if (flpLocator != null) {
                flpLocator.removeListener(flpListener);
                flpLocator = null;
            }
        }

        this.useFlp = useFlp;
    }

    /**
     * Ignored in fused mode. A mode change restarts GPS, while the power-saving interval is
     * applied on every call in that mode, even if the mode did not change.
     */
    public void setLocateMode(Config.LocateMode mode, long interval) {
        if (useFlp) {
            return;
        }
        if (locateMode != mode) {
            if (gpsLocator != null) {
                gpsLocator.restart();
            }

            locateMode = mode;
        }

        if (locateMode == Config.LocateMode.SAVE_GPS_POWER) {
            if (gpsLocator != null) {
                gpsLocator.setInterval(interval);
            }
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the single
     * instance lazily and only once.
     */
    private static class InstanceHolder {
        final static LocationCoordinator instance = new LocationCoordinator();
    }

    public static LocationCoordinator getInstance() {
        return InstanceHolder.instance;
    }

    private LocationCoordinator() {
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Synchronized with addListener, so the first-add start and the last-remove stop cannot
     * interleave.
     */
    public synchronized void removeListener(LocationCallback listener) {
        listeners.remove(listener);

        if (listeners.size() == 0) {
            stopLocating();
        }
    }

    FlpLocationManager.LocationListener flpListener = new FlpLocationManager.LocationListener() {
        @Override
        public void onLocation(FLPLocation loc) {
            // The conversion may give null; such fixes are dropped before they touch lastFix.
            DIDILocation didiLoc = DIDILocation.of(loc);

            if (didiLoc == null) {
                return;
            }

            didiLoc.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            attachSensorExtras(didiLoc);

            lastFix = new FlpLocator(didiLoc);
            dispatchLocation(lastFix);
        }

        @Override
        public void onError(int errorType) {

        }
    };

    GpsManager.LocationListener gpsListener = new GpsManager.LocationListener() {
        @Override
        public void onLocation(GpsLocation loc) {
            DIDILocation didiLoc = DIDILocation.of(loc);
            didiLoc.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());

            attachSensorExtras(didiLoc);

            lastFix = new FlpLocator(didiLoc);
            dispatchLocation(lastFix);
        }
    };


    /**
     * The newest fix from any source, shared by the three source listeners. The Bluetooth dedup
     * check and the getters read it, and stopLocating does not clear it.
     */
    private FlpLocator lastFix = null;

    /**
     * Active callbacks are notified before passive ones.
     */
    private void dispatchLocation(FlpLocator didiLoc) {
        if (didiLoc == null) {
            return;
        }

        notifyListeners(didiLoc.getLocation());

        notifyPassiveListeners(didiLoc.getLocation());
    }

    /**
     * Reads satellite count and signal level from the GPS manager singleton, even for fused and
     * Bluetooth fixes.
     */
    private void attachSensorExtras(DIDILocation didiLoc) {
        if (didiLoc != null) {
            didiLoc.getExtras().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getSatelliteCount());
            didiLoc.getExtras().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getSignalLevel());
        }
    }

    public synchronized void addListener(LocationCallback listener) {
        // Starts only on an empty set, so it starts before the first callback is added. Adding the
        // same callback again neither restarts locating nor duplicates it.
        if (listeners.size() == 0) {
            startLocating();
        }

        listeners.add(listener);
    }

    private void startLocating() {
        // 每次开始定位时重新加载一次配置
        locateMode = Config.getDefaultLocateMode();
        useFlp = Config.isUseFlp();
        LocLog.debug("use flp ab,config:" + Apollo.getInstance().getFlpAbConfig() + "," + useFlp);
        LocLog.debug("use old coordinator transformation,config:" + Apollo.getInstance().getOldCoordinatorConfig());

        LocLog.info("[Bluetooth] apollo : use bluetooth absolute loc = " + bluetoothEnabled, true);
        LocLog.debug("[apollo] locsdk_allow_trace_ap : " + Apollo.getInstance().isAllowTraceAp());

        // The Bluetooth locator always runs while locating, but its listener is attached only in
        // GPS mode.
        bluetoothLocator = BluetoothLocator.getInstance();
        bluetoothLocator.start(context);

        if (useFlp) {
            flpLocator = FlpLocationManager.getInstance();
            flpLocator.setContext(context);
            flpLocator.addListener(flpListener);
        } else {
            gpsLocator = GpsManager.getInstance();
            gpsLocator.setContext(context);

            gpsLocator.addListener(gpsListener);
            bluetoothLocator.addListener(bluetoothListener);
        }
    }

    private void stopLocating() {
        // Uses the current flag to decide which listener to detach, so it matches whatever
        // setUseFlp last attached.
        if (useFlp) {
            if (flpLocator != null) {
                flpLocator.removeListener(flpListener);
                flpLocator = null;
            }
        } else {
            if (gpsLocator != null) {
                gpsLocator.removeListener(gpsListener);
                gpsLocator = null;
            }
        }

        if (bluetoothLocator != null) {
            if (!useFlp) {
                bluetoothLocator.removeListener(bluetoothListener);
            }

            bluetoothLocator.stop();
            bluetoothLocator = null;
        }

        staleCount = 0;
    }

    BluetoothLocator.LocationListener bluetoothListener = new BluetoothLocator.LocationListener() {
        @Override
        public void onLocation(BluetoothLocation location) {
            if (!bluetoothEnabled) {
                return;
            }

            if (location == null) {
                return;
            }

            if (lastFix != null) {
                DIDILocation preLocation = lastFix.getLocation();
                // Compares the new Bluetooth fix time with the previous fix's elapsed time, and
                // only when that previous fix came from Bluetooth.
                if (preLocation != null && DIDILocation.PROVIDER_BLUETOOTH.equals(preLocation.getProvider())
                        && location.getFixTime() - preLocation.getElapsedTime() < BLUETOOTH_MAX_AGE_MS) {
                    LocLog.debug("[Bluetooth] dont need bluetooth location");
                    return;
                }
            }

            final DIDILocation didiLoc = DIDILocation.of(location);
            if (didiLoc != null) {
                didiLoc.getExtras().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());

                attachSensorExtras(didiLoc);

                lastFix = new FlpLocator(didiLoc);
                dispatchLocation(lastFix);
            }
        }
    };


    private void notifyListeners(DIDILocation location) {
        for (LocationCallback listener : listeners) {
            listener.onLocation(location, 0);
        }

        // After the callbacks, the fix just stored in lastFix is passed back to the Bluetooth
        // locator.
        if (bluetoothLocator != null) {
            bluetoothLocator.onLocation(getLastLocation());
        }
    }


    /**
     * 用于检测 gps 定位长时间没有响应的情况
     *
     * @return 是否该点location新鲜
     */
    public boolean isLocationFresh(DIDILocation location) {
        // With no location, this counts calls made while the GPS manager's fix is under 3 s old
        // and reports the third with -1. Otherwise it reports when the GPS fix is over 3000 ms
        // newer than the given one. Either way, the location is fresh only if it is under 30 s old
        // by wall clock: a location dated now minus 31000 ms returns false.
        GpsLocation gpsLoc = GpsManager.getInstance().getLastLocation();

        // gps 还没有定位成功，或者已经定位成功了但是 location 还没有接收到的异常情况
        if (location == null) {
            if (gpsLoc != null) {
                // gps 已经定位成功
                long ts = gpsLoc.getTime();

                if (System.currentTimeMillis() - ts < 3000) {
                    // 这种情况下，达到 3 次，上报异常信息
                    staleCount++;

                    if (staleCount == 3) {
                        ExceptionReporter.report(ts, -1);
                        staleCount = 0;
                    }
                }
            }
            return false;
        }

        if (gpsLoc != null) {
            long ts1 = gpsLoc.getTime();
            long ts2 = location.getTime();

            if (ts1 - ts2 > 3000) {
                ExceptionReporter.report(ts1, ts2);
            }
        }

        if (System.currentTimeMillis() - location.getTime() >= 30 * 1000) {
            // 这个点超过 30s 没有更新
            return false;
        }

        return true;
    }

    public void addPassiveListener(LocationCallback listener) {
        // Registering here never starts locating; these callbacks only see fixes while an active
        // callback keeps the sources running.
        passiveListeners.add(listener);
    }

    public void removePassiveListener(LocationCallback listener) {
        passiveListeners.remove(listener);
    }

    private void notifyPassiveListeners(DIDILocation location) {
        for (LocationCallback listener : passiveListeners) {
            listener.onLocation(location, 0);
        }
    }


    /**
     * 如果最新的坐标是新鲜的，那么认为可用
     */
    public FlpLocator getFreshLastFix() {
        // Gives null both when nothing has been received and when the last fix is 30 s old or
        // more. The check may also send exception reports.
        if (lastFix != null && isLocationFresh(lastFix.getLocation())) {
            return lastFix;
        }

        return null;
    }

    public DIDILocation getLastLocation() {
        // Gives the last fix without any freshness check.
        if (lastFix != null)
            return lastFix.getLocation();

        return null;
    }
}
