package com.didichuxing.bigdata.dp.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Whether GPS and the location service are on. While monitored, the values follow the system's
 * provider-change broadcasts; otherwise they are read when asked.
 */
public final class DeviceState {

    private static DeviceState instance;

    private Context context;
    private BroadcastReceiver receiver;
    private volatile boolean gpsEnabled;
    private volatile boolean locationServiceEnabled;

    private DeviceState() {
    }

    public static synchronized DeviceState getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceState();
        }
        if (instance.receiver == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static DeviceState of(Context context) {
        return getInstance(context);
    }

    private void read() {
        LocationManager lm = (LocationManager) LocationListener.getSystemService(context, Context.LOCATION_SERVICE);
        gpsEnabled = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        locationServiceEnabled = !LocationListener.isLocationDisabled(context);
    }

    public boolean isGpsEnabled() {
        if (receiver == null) {
            read();
        }
        return gpsEnabled;
    }

    public boolean isLocationServiceEnabled() {
        if (receiver == null) {
            read();
        }
        return locationServiceEnabled;
    }

    public synchronized void startMonitoring() {
        if (receiver != null) {
            return;
        }
        read();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                read();
                LocLog.info("device state: gps " + gpsEnabled + ", location " + locationServiceEnabled);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public synchronized void stopMonitoring() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                LocLog.info("device state: receiver already gone with its context");
            }
            receiver = null;
        }
    }
}
