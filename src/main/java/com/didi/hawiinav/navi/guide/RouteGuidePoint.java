/*
 * Marks a guide point on the route with its location, type and an index that stays -1 until
 * assigned; the copy constructor shares the same LatLng reference.
 */
package com.didi.hawiinav.navi.guide;

import com.didi.map.outer.model.LatLng;

public class RouteGuidePoint extends GuideBase {
    public LatLng location;
    public int type;
    public int index = -1;

    public RouteGuidePoint() {
    }

    public RouteGuidePoint(RouteGuidePoint other) {
        super(other);
        this.location = other.location;
        this.type = other.type;
        this.index = other.index;
    }
}
