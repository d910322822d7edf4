/*
 * Relays integer status values, each tagged with a string key, to in-process receivers through one
 * shared LocalBroadcastManager. Callers get the single instance, call init with a Context, then
 * register receivers and send statuses; before init, registering, unregistering and sending do
 * nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocationStatusBroadcaster {
    public static final String ACTION_STATUS_CHANGED = "com.didichuxing.bigdata.dp.locsdk.ACTION_LOCATION_STATUS_CHANGED";
    public static final String EXTRA_STATUS_TYPE = "com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_STATUS_TYPE";
    public static final String EXTRA_STATUS_VALUE = "com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_STATUS_VALUE";
    private Context context;
    private LocalBroadcastManager localBroadcastManager;

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver){
        if (localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }

    public void sendStatus(String key, int value){
        if (localBroadcastManager != null){
            // Each status travels as one intent with this action, carrying the key under
            // EXTRA_STATUS_TYPE and the number under EXTRA_STATUS_VALUE, which receivers added
            // through registerReceiver match.
            Intent intent = new Intent(ACTION_STATUS_CHANGED);
            intent.putExtra(EXTRA_STATUS_TYPE, key);
            intent.putExtra(EXTRA_STATUS_VALUE, value);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    private static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, so the instance is built lazily
         * and once under JVM class-initialization locking.
         */
        static final LocationStatusBroadcaster INSTANCE = new LocationStatusBroadcaster();
    }

    public static LocationStatusBroadcaster getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private LocationStatusBroadcaster() {
    }

    public void init(Context context){
        // Once both fields are set, later calls keep the first Context and manager and ignore the
        // new argument.
        if (this.context == null || this.localBroadcastManager == null){
            this.context = context;
            this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver){
        if (localBroadcastManager != null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_STATUS_CHANGED);
            localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
