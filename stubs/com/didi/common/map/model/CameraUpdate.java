/* Stand-in for the common map SDK's camera move: the new centre, and the new zoom or none (see Map). */
package com.didi.common.map.model;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this move from {@code from}. */
    public CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition(target, zoom != null ? zoom : from.zoom);
    }
}
