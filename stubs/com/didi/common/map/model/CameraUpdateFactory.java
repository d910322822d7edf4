/* Stand-in for the common map SDK's camera moves (see Map). */
package com.didi.common.map.model;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() { }

    /** Centres on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
