/* Stand-in for the map engine SDK's coordinate (no registry serves the SDK): a latitude and longitude. */
package com.didi.map.outer.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
