/*
 * Stand-in for the common map SDK's map (no registry serves the SDK; nothing is drawn): its
 * camera. A camera move, animated or not, takes effect at once.
 */
package com.didi.common.map;

import android.view.View;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;

public class Map {

    /** Told when a map operation it was handed has finished. */
    public interface MapCallback {
        void onFinish();
    }

    /** Hears the user's gestures on the map. */
    public interface OnMapGestureListener {
    }

    /** Gives the views of a marker's info window. */
    public interface InfoWindowAdapter {

        /** Where the window stands against its marker. */
        enum Position {
            ABOVE
        }

        /** The window's views (null items allowed), or null to use getInfoContents. */
        View[] getInfoWindow(Marker marker, Position position);

        View getInfoContents(Marker marker, Position position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    private volatile CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** Moves the camera; the callback, if any, is told it has finished. */
    public void animateCamera(CameraUpdate update, int durationMs, MapCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Moves take effect at once, so no animation is left to stop. */
    public void stopAnimation() {
    }
}
