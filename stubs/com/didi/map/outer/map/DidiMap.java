/*
 * Stand-in for the map engine SDK's map (no registry serves the SDK; nothing is drawn): it keeps
 * the markers added to it, in order, until each is removed.
 */
package com.didi.map.outer.map;

import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class DidiMap {

    /** Hears a tap on a marker; true when it has handled it. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        synchronized (markers) {
            markers.add(marker);
        }
        return marker;
    }

    /** What Marker.remove() does. */
    public void removeMarker(Marker marker) {
        synchronized (markers) {
            markers.remove(marker);
        }
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        synchronized (markers) {
            return new ArrayList<>(markers);
        }
    }
}
