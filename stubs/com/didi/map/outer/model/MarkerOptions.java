/* Stand-in for the map engine SDK's marker options: what DidiMap.addMarker gives the new marker. */
package com.didi.map.outer.model;

import android.graphics.PointF;

public final class MarkerOptions {

    final LatLng position;
    float anchorU = 0.5f;
    float anchorV = 1f;
    BitmapDescriptor icon;
    float rotation;
    boolean draggable;
    float zIndex;
    int displayOrder;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    /** The point of the icon that sits on the position, as fractions of its width and height. */
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions anchor(PointF anchor) {
        return anchor(anchor.x, anchor.y);
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** The drawing order among markers. */
    public MarkerOptions displayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
        return this;
    }
}
