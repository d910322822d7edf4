package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.GpsLocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The GPS provider of Android's LocationManager: the first location listener requests updates at
 * the interval, the last one removes them. Each fix goes to both kinds of listener as a
 * GpsLocation; GNSS status gives the satellites in use and their signal level, and NMEA lines go
 * to the status listeners.
 */
public class GpsManager {

    public interface LocationListener {
        void onLocation(GpsLocation location);
    }

    public interface GpsLocationListener {
        void onLocationChanged(GpsLocation location);
    }

    public interface GpsStatusListener {
        void onNmea(String nmea, long timestamp);

        void onStatusChanged();
    }

    private static final GpsManager INSTANCE = new GpsManager();

    private final CopyOnWriteArraySet<LocationListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<GpsLocationListener> gpsListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<GpsStatusListener> statusListeners = new CopyOnWriteArraySet<>();
    private Context context;
    private LocationManager requested;
    private long interval = DIDILocationUpdateOption.IntervalMode.NORMAL.getInterval();
    private volatile GpsLocation lastLocation;
    private volatile long lastFixTime;
    private volatile long lastRequestTime;
    private volatile int satelliteCount;
    private volatile float signalLevel;
    private volatile float[] satelliteInfo = new float[0];

    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            GpsLocation gps = new GpsLocation(location);
            lastLocation = gps;
            lastFixTime = System.currentTimeMillis();
            for (LocationListener listener : listeners) {
                listener.onLocation(gps);
            }
            for (GpsLocationListener listener : gpsListeners) {
                listener.onLocationChanged(gps);
            }
        }
    };

    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int used = 0;
            float sum = 0;
            float[] cn0 = new float[status.getSatelliteCount()];
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    cn0[used++] = status.getCn0DbHz(i);
                    sum += status.getCn0DbHz(i);
                }
            }
            satelliteCount = used;
            signalLevel = used == 0 ? 0 : sum / used;
            satelliteInfo = java.util.Arrays.copyOf(cn0, used);
            for (GpsStatusListener listener : statusListeners) {
                listener.onStatusChanged();
            }
        }
    };

    private final OnNmeaMessageListener nmeaListener = new OnNmeaMessageListener() {
        @Override
        public void onNmeaMessage(String message, long timestamp) {
            for (GpsStatusListener listener : statusListeners) {
                listener.onNmea(message, timestamp);
            }
        }
    };

    private GpsManager() {
    }

    public static GpsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        setContext(context);
    }

    public synchronized void setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public synchronized void addListener(LocationListener listener) {
        listeners.add(listener);
        update();
    }

    public synchronized void addListener(GpsLocationListener listener) {
        gpsListeners.add(listener);
        update();
    }

    public synchronized void removeListener(LocationListener listener) {
        listeners.remove(listener);
        update();
    }

    public synchronized void removeListener(GpsLocationListener listener) {
        gpsListeners.remove(listener);
        update();
    }

    public void addStatusListener(GpsStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(GpsStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void requestLocation(Context context, GpsLocationListener listener) {
        setContext(context);
        addListener(listener);
    }

    public void removeLocation(Context context, GpsLocationListener listener) {
        removeListener(listener);
    }

    private void update() {
        boolean wanted = !listeners.isEmpty() || !gpsListeners.isEmpty();
        if (wanted && requested == null) {
            request();
        } else if (!wanted) {
            stop();
        }
    }

    private void request() {
        LocationManager lm = (LocationManager) com.didichuxing.bigdata.dp.locsdk.LocationListener.getSystemService(context, Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, systemListener, Looper.getMainLooper());
            requested = lm;
            lm.registerGnssStatusCallback(gnssCallback, handler);
            lm.addNmeaListener(nmeaListener, handler);
        } catch (SecurityException | IllegalArgumentException e) {
            LocLog.logException(e);
        }
    }

    /** Ends the GPS request; the listeners stay for the next one. */
    public synchronized void stop() {
        if (requested != null) {
            requested.removeUpdates(systemListener);
            requested.unregisterGnssStatusCallback(gnssCallback);
            requested.removeNmeaListener(nmeaListener);
            requested = null;
        }
    }

    public synchronized void restart() {
        stop();
        update();
    }

    /** Requests again at the new interval. */
    public synchronized void setInterval(long interval) {
        this.interval = interval;
        restart();
    }

    public GpsLocation getLastLocation() {
        return lastLocation;
    }

    /** Wall-clock time of the last fix, 0 before the first. */
    public long getLastFixTime() {
        return lastFixTime;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    /** Mean signal (C/N0, dB-Hz) of the satellites in use. */
    public float getSignalLevel() {
        return signalLevel;
    }

    /** The last raw fix. */
    public Location getSnapshot() {
        GpsLocation last = lastLocation;
        return last == null ? null : last.getLocation();
    }

    /** Signal (C/N0) of each satellite in use. */
    public float[] getSatelliteInfo() {
        return satelliteInfo;
    }
}
