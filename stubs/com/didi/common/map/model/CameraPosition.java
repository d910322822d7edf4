/* Stand-in for the common map SDK's camera: where the map is centred and its zoom (see Map). */
package com.didi.common.map.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
