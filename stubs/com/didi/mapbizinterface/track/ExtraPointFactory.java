/*
 * Stand-in for the map SDK's maker of a track point's extra data: built from the fix, its
 * satellite count and signal level (the location SDK's extras), provider and local time.
 */
package com.didi.mapbizinterface.track;

import android.os.Bundle;
import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public final class ExtraPointFactory {

    private static final ExtraPointFactory INSTANCE = new ExtraPointFactory();

    private ExtraPointFactory() { }

    public static ExtraPointFactory getInstance() {
        return INSTANCE;
    }

    /** Null when the wrapper holds no fix. */
    public MapTrackExtraPointData build(LocationWrapper wrapper) {
        DIDILocation location = wrapper == null ? null : wrapper.getLocation();
        if (location == null) {
            return null;
        }
        Bundle extras = location.getExtras();
        return new MapTrackExtraPointData.Builder()
                .satellite_num(extras.getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM"))
                .signal_level(extras.getFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL"))
                .provider(location.getProvider())
                .local_time(location.getLocalTime())
                .build();
    }
}
