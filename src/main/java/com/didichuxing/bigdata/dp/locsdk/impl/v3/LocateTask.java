package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * A one-shot locate.
 */
public final class LocateTask {

    private LocateTask() {
    }

    /** Gets the fix, or the error of a locate that gave none. */
    public interface Callback {
        void onLocation(DIDILocation location);

        void onError(int errorCode, LocationError result);
    }
}
