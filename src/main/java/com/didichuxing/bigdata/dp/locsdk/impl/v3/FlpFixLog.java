package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.LocLog;

/**
 * Records each fused fix in the log, to link it with what the engine was sent.
 */
class FlpFixLog {

    private FlpFixLog() {
    }

    static void record(FLPLocation location) {
        if (location != null && location.getLocation() != null) {
            LocLog.debug("flp fix " + location.getLocation().getLatitude() + ","
                    + location.getLocation().getLongitude() + " at " + location.getLocation().getTime());
        }
    }
}
