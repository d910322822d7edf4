/*
 * Stand-in for the common map SDK's marker (no registry serves the SDK; nothing is drawn): its
 * info window. showInfoWindow asks the adapter for the window's views and keeps them, null items
 * included, until hideInfoWindow; clickInfoWindow is the user's tap on the shown window.
 */
package com.didi.common.map.model;

import android.view.View;
import com.didi.common.map.Map;

public class Marker {

    private Map.InfoWindowAdapter infoWindowAdapter;
    private Map.OnInfoWindowClickListener onInfoWindowClickListener;
    private View[] infoWindow;

    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** The adapter's window views, else its contents view; nothing shows without either. */
    public void showInfoWindow() {
        if (infoWindowAdapter == null) {
            return;
        }
        View[] views = infoWindowAdapter.getInfoWindow(this, Map.InfoWindowAdapter.Position.ABOVE);
        if (views == null) {
            View contents = infoWindowAdapter.getInfoContents(this, Map.InfoWindowAdapter.Position.ABOVE);
            views = contents == null ? null : new View[] {contents};
        }
        infoWindow = views;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /** A tap on the shown window reaches the click listener; without a window nothing happens. */
    public void clickInfoWindow() {
        if (infoWindow != null && onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(this);
        }
    }

    /** The shown window's views, null while none shows. */
    public View[] getInfoWindowViews() {
        return infoWindow;
    }
}
