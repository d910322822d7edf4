/*
 * Stand-in for the map engine SDK's marker: its state on the map that added it (DidiMap), kept
 * until remove().
 */
package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

public final class Marker {

    private final DidiMap map;
    private final float anchorU;
    private final float anchorV;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private float zIndex;
    private boolean clickable;
    private DidiMap.OnMarkerClickListener onClickListener;

    public Marker(DidiMap map, MarkerOptions options) {
        this.map = map;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        position = options.position;
        icon = options.icon;
        rotation = options.rotation;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnClickListener(DidiMap.OnMarkerClickListener listener) {
        onClickListener = listener;
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.removeMarker(this);
    }
}
