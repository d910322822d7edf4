package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * A fix the driver recorder sent over Bluetooth, with the phone's times of its arrival.
 */
public class BluetoothLocation {

    private float longitude;
    private float latitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private float altitude;
    private long locTime;
    private long mobileTime;
    private byte source;
    private long receiveElapsedRealtime;
    private long receiveTime;

    /** The source byte a fix is sent to the recorder with: 0 GPS, 1 others, -1 not sent (its own). */
    public static byte sourceOf(DIDILocation location) {
        if (DIDILocation.PROVIDER_BLUETOOTH.equals(location.getProvider())) {
            return -1;
        }
        return (byte) ("gps".equals(location.getProvider()) ? 0 : 1);
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }

    public void setMobileTime(long mobileTime) {
        this.mobileTime = mobileTime;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public void setReceiveElapsedRealtime(long receiveElapsedRealtime) {
        this.receiveElapsedRealtime = receiveElapsedRealtime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getBearing() {
        return bearing;
    }

    public byte getSource() {
        return source;
    }

    /** Elapsed-realtime milliseconds of its arrival. */
    public long getElapsedRealtime() {
        return receiveElapsedRealtime;
    }

    /** When the fix reached the phone, elapsed-realtime milliseconds. */
    public long getFixTime() {
        return receiveElapsedRealtime;
    }

    /** A fix time and a position on the globe. */
    public boolean isValid() {
        return locTime > 0 && accuracy >= 0 && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    public Location getLocation() {
        Location location = new Location(DIDILocation.PROVIDER_BLUETOOTH);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setAccuracy(accuracy);
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setAltitude(altitude);
        location.setTime(locTime);
        location.setElapsedRealtimeNanos(receiveElapsedRealtime * 1000000L);
        return location;
    }
}
