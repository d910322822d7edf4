/*
 * Stand-in for the fused-location (FLP) engine, which no registry serves. While started, each
 * location sent in comes back to the location listener as an FLPLocation; it makes no network
 * requests, so the status listener is never called. It fuses nothing, so the snapshots, NMEA lines,
 * recorder fixes and trace listener it is handed go unused.
 */
package com.didi.flp;

import android.content.Context;
import android.location.Location;
import com.didi.flp.data_structure.FLPLocation;

public final class FlpProvider {

    private static FlpProvider instance;

    private FlpErrorListener errorListener;
    private FlpLocationListener locationListener;
    private volatile boolean started;

    private FlpProvider() { }

    public static synchronized FlpProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FlpProvider();
        }
        return instance;
    }

    public void setErrorListener(FlpErrorListener listener) {
        errorListener = listener;
    }

    public void setLocationListener(FlpLocationListener listener) {
        locationListener = listener;
    }

    public void setStatusListener(FlpStatusListener.StatusListener listener) {
    }

    public void setTraceListener(Object listener) {
    }

    public void start() {
        started = true;
        if (errorListener != null) {
            errorListener.onDebug("flp engine started");
        }
    }

    public void stop() {
        started = false;
    }

    public void setGpsSnapshot(Location snapshot, float[] satellites) {
    }

    public void sendLocation(Location location) {
        FlpLocationListener listener = locationListener;
        if (started && listener != null && location != null) {
            listener.onLocation(new FLPLocation(new Location(location)));
        }
    }

    public void sendNmea(long time, String nmea) {
    }

    public void sendBluetoothLocation(Location location) {
    }
}
