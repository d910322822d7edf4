/* Stand-in for the FLP engine's fused fix (see FlpProvider): the fused Location. */
package com.didi.flp.data_structure;

import android.location.Location;

public class FLPLocation {

    private final Location location;

    public FLPLocation(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
