/* Stand-in for the navigation engine's arrival report: how and where the driver arrived. */
package com.didi.navi.core.model;

import com.didi.map.outer.model.LatLng;

public class NavArrivedEventBackInfo {

    private final int callBackType;
    private final long routeId;
    private final LatLng destPoint;
    private final LatLng matchedPoint;
    private final LatLng originalPoint;

    public NavArrivedEventBackInfo(int callBackType, long routeId, LatLng destPoint,
                                   LatLng matchedPoint, LatLng originalPoint) {
        this.callBackType = callBackType;
        this.routeId = routeId;
        this.destPoint = destPoint;
        this.matchedPoint = matchedPoint;
        this.originalPoint = originalPoint;
    }

    public int getCallBackType() {
        return callBackType;
    }

    public long getRouteId() {
        return routeId;
    }

    /** The destination. */
    public LatLng getDestPoint() {
        return destPoint;
    }

    /** The position matched to the road when navigation closed. */
    public LatLng getMatchedPoint() {
        return matchedPoint;
    }

    /** The GPS position when navigation closed. */
    public LatLng getOriginalPoint() {
        return originalPoint;
    }
}
