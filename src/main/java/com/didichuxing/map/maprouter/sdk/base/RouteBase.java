package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.Marker;

/**
 * The map router's route pieces.
 */
public class RouteBase {

    /** A marker of a route on the map. */
    public static class RouteMarker {

        private final Marker marker;

        public RouteMarker(Marker marker) {
            this.marker = marker;
        }

        public Marker getMarker() {
            return marker;
        }
    }
}
