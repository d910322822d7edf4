package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.BluetoothLocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

/**
 * A fix as the location SDK hands it out: position, motion, times, provider, coordinate type
 * (0 WGS-84, 1 GCJ-02) and an extras bundle.
 */
public class DIDILocation {

    public static final String PROVIDER_BLUETOOTH = "bluetooth";

    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    /** The fix's own time, wall clock. */
    private long time;
    /** Wall-clock time when the SDK received it. */
    private long localTime;
    /** Elapsed-realtime milliseconds of the fix. */
    private long elapsedTime;
    private String provider;
    private int coordinateType;
    private ETraceSource source;
    private Bundle extras = new Bundle();

    private static DIDILocation from(Location location, String provider, int coordinateType) {
        if (location == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        loc.latitude = location.getLatitude();
        loc.longitude = location.getLongitude();
        loc.altitude = location.getAltitude();
        loc.accuracy = location.getAccuracy();
        loc.bearing = location.getBearing();
        loc.speed = location.getSpeed();
        loc.time = location.getTime();
        loc.localTime = System.currentTimeMillis();
        long nanos = location.getElapsedRealtimeNanos();
        loc.elapsedTime = nanos > 0 ? nanos / 1000000L : SystemClock.elapsedRealtime();
        loc.provider = provider;
        loc.coordinateType = coordinateType;
        if (location.getExtras() != null) {
            loc.extras.putAll(location.getExtras());
        }
        return loc;
    }

    public static DIDILocation of(GpsLocation gps) {
        return gps == null || gps.getLocation() == null ? null
                : from(gps.getLocation(), gps.getLocation().getProvider(), 0);
    }

    /** A fused fix is in GCJ-02. */
    public static DIDILocation of(FLPLocation flp) {
        return flp == null || flp.getLocation() == null ? null
                : from(flp.getLocation(), flp.getLocation().getProvider(), 1);
    }

    public static DIDILocation of(BluetoothLocation bluetooth) {
        if (bluetooth == null) {
            return null;
        }
        DIDILocation loc = from(bluetooth.getLocation(), PROVIDER_BLUETOOTH, 0);
        if (loc != null) {
            loc.elapsedTime = bluetooth.getElapsedRealtime();
        }
        return loc;
    }

    public static DIDILocation fromGpsLocation(GpsLocation gps) {
        return of(gps);
    }

    public static DIDILocation fromGpsLocation(GpsLocation gps, ETraceSource source, int coordinateType) {
        DIDILocation loc = of(gps);
        if (loc != null) {
            loc.source = source;
            loc.coordinateType = coordinateType;
        }
        return loc;
    }

    public static DIDILocation create(Location location, String provider, ETraceSource source, long time) {
        DIDILocation loc = from(location, provider, 0);
        if (loc != null) {
            loc.source = source;
            loc.time = time;
        }
        return loc;
    }

    public static DIDILocation copy(DIDILocation location) {
        if (location == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        loc.latitude = location.latitude;
        loc.longitude = location.longitude;
        loc.altitude = location.altitude;
        loc.accuracy = location.accuracy;
        loc.bearing = location.bearing;
        loc.speed = location.speed;
        loc.time = location.time;
        loc.localTime = location.localTime;
        loc.elapsedTime = location.elapsedTime;
        loc.provider = location.provider;
        loc.coordinateType = location.coordinateType;
        loc.source = location.source;
        loc.extras = new Bundle(location.extras);
        return loc;
    }

    public static DIDILocation copyOf(DIDILocation location) {
        return copy(location);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getProvider() {
        return provider;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public ETraceSource getSource() {
        return source;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Whether the position is a valid one. */
    public boolean eyntdtewuiiodrehfnvnadbpnqkby() {
        return LocationListener.isValidLocation(this);
    }

    public double eyntdtewuiiodrehfnvncrifprlg() {
        return getLatitude();
    }

    public double eyntdtewuiiodrehfnvnkxxnu() {
        return getLongitude();
    }

    public long eyntdtewuiiodrehfnvnnhbxq() {
        return getTime();
    }

    public String eyntdtewuiiodrehfnvngdwvjc() {
        return getProvider();
    }

    @Override
    public String toString() {
        return "DIDILocation{" + provider + " " + latitude + "," + longitude + " acc=" + accuracy
                + " time=" + time + " type=" + coordinateType + "}";
    }
}
