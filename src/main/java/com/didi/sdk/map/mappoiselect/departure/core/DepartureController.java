package com.didi.sdk.map.mappoiselect.departure.core;

import com.sdk.poibase.model.RpcPoi;

/**
 * The state of the departure (pickup) point that a POI-select page keeps: the POI it shows, and
 * whether the page is active. It records when the pin has been shown over that POI.
 */
public class DepartureController {

    private volatile RpcPoi departurePoi;
    private volatile boolean active;
    private volatile boolean markerShown;

    public RpcPoi getDeparturePoi() {
        return departurePoi;
    }

    /** A new POI has not been shown yet. */
    public void setDeparturePoi(RpcPoi departurePoi) {
        this.departurePoi = departurePoi;
        markerShown = false;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The pin has shown over the departure POI. */
    public void handleMarkerShown() {
        markerShown = true;
    }

    public boolean isMarkerShown() {
        return markerShown;
    }
}
