package com.didi.nav.sdk.common.model;

import com.didi.map.outer.model.LatLng;

/**
 * A point of a route drawn as a marker: its icon (or, when 0, its pass-point type 1 or 2), its
 * index on the route and its position.
 */
public class RouteNode {
    public int iconRes;
    public int pointType;
    public int index;
    public LatLng position;
}
