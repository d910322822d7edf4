/*
 * Shows a text bubble as the info window of a route marker, with an optional icon, and passes taps
 * on that bubble to a listener. The bubble layout is inflated once in the constructor, and every
 * show call reuses that same view. bindRouteMarker must run before show or hide can reach the map.
 * The listener from bindMarker is read only when a tap arrives, so it can be set before or after
 * the marker is bound.
 */
package com.didi.sdk.foundation.map.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.Marker;
import com.didi.sdk.business.api.ApiConfigProvider;
import com.didi.sdk.business.api.ApiLogger;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didichuxing.map.maprouter.sdk.base.RouteBase;

public class BubbleMarkerView {
    
    private final Context context;
    private View rootView;
    private KfTextView textView;
    private KfTextView iconView;
    private Marker marker;
    private ClickListener clickListener;

    public BubbleMarkerView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.bubble_marker_window, null);
        textView = rootView.findViewById(R.id.text);
        iconView = rootView.findViewById(R.id.icon);
    }

    /**
     * Despite its name, this only stores the listener; it does not touch the marker.
     */
    public void bindMarker(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindRouteMarker(RouteBase.RouteMarker routeMarker) {
        // This replaces any previously bound marker. If the route marker has no Marker, the field
        // becomes null, and show then updates the views without displaying anything, while hide
        // does nothing.
        marker = routeMarker.getMarker();
        if(marker!=null){
            marker.setOnInfoWindowClickListener(new Map.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(Marker marker) {
                    // The null check lets taps arrive before bindMarker has been called without
                    // failing.
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }

                @Override
                public void onInfoWindowClickLocation(int width, int height, int x, int y) {

                }
            });
        }
    }

    /**
     * A fresh adapter is installed on each call, but it always returns the same rootView, so the
     * text set just above is what appears. The icon is GONE unless needAnim is true, so it takes
     * no space when hidden.
     */
    public void show(String text, boolean needAnim) {
        textView.setText(StringUtils.formatText(text, ApiConfigProvider.getInstance().getDisplayConfig()));
        iconView.setVisibility(needAnim ? View.VISIBLE : View.GONE);
        if(marker!=null){
            marker.setInfoWindowAdapter(new Map.InfoWindowAdapter() {
                @Override
                public View[] getInfoWindow(Marker marker, Position position) {
                    return new View[] {rootView};
                }

                @Override
                public View getInfoContents(Marker marker, Position position) {
                    return null;
                }
            });
            ApiLogger.getInstance().info("MapMarkerView showAndUpdateMarker() --> maker has showInfoWindow");
            marker.showInfoWindow();
        }

    }

    public void hide() {
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    public interface ClickListener {
        void onClick();
    }
}
