/* Stand-in for the map SDK's wrapper of a location SDK fix (see ExtraPointFactory). */
package com.didi.mapbizinterface.track;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class LocationWrapper {

    private final DIDILocation location;

    public LocationWrapper(DIDILocation location) {
        this.location = location;
    }

    public DIDILocation getLocation() {
        return location;
    }
}
