package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * Answers a one-shot locate from the trace of fixes it was given: the newest one if it is no
 * older than 30 s, else the fallback, else an error result.
 */
class TraceHelper {

    interface Callback {
        void onLocation(DIDILocation location);

        void onCellLocation(LocationError result);
    }

    private static final long FRESH_MS = 30 * 1000;

    private volatile boolean running;
    private volatile long interval;
    private volatile DIDILocation lastLocation;
    private volatile DIDILocation fallbackLocation;

    TraceHelper(Context context) {
    }

    void start() {
        running = true;
    }

    void stop() {
        running = false;
    }

    void setInterval(long interval) {
        this.interval = interval;
    }

    void addLocation(DIDILocation location) {
        lastLocation = location;
    }

    void setFallbackLocation(DIDILocation location) {
        fallbackLocation = location;
    }

    void requestLocation(Callback callback) {
        DIDILocation last = lastLocation;
        DIDILocation answer = running && last != null && System.currentTimeMillis() - last.getTime() < FRESH_MS
                ? last : fallbackLocation;
        if (answer != null) {
            callback.onLocation(DIDILocation.copy(answer));
        } else {
            LocationError result = new LocationError();
            result.setErrorCode(1000);
            callback.onCellLocation(result);
        }
    }
}
