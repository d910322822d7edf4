/*
 * Callback contract that receives either a location or a location error, each with a long argument
 * t.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public interface LocationCallback {

    void onLocation(DIDILocation location, long t);

    void onCellLocation(LocationError cellLocation, long t);
}
