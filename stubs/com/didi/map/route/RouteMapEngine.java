/*
 * Stand-in for the map engine SDK's route map (not served by any registry), listed for
 * MapServiceProvider. Its map view draws no map: a plain solid view that keeps the route it was
 * given and follows the lifecycle it is bound to, dropping the route when that ends.
 */
package com.didi.map.route;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.didi.sdk.business.api.MapApi;
import com.didi.sdk.business.api.MapServiceProvider;

public class RouteMapEngine implements MapServiceProvider {

    @Override
    public MapService createMapService(Context context, MapApi.MapProvider provider, int type) {
        return new RouteMapView(context);
    }

    public static class RouteMapView extends View implements MapService, LifecycleEventObserver {

        private MapRouteInfo routeInfo;

        RouteMapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xCF, 0xE3, 0xCF));
        }

        @Override
        public void bindLifecycle(LifecycleOwner owner) {
            owner.getLifecycle().addObserver(this);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                owner.getLifecycle().removeObserver(this);
                routeInfo = null;
            }
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setMapRouteInfo(MapRouteInfo routeInfo) {
            this.routeInfo = routeInfo;
        }

        /** The route shown, or null. */
        public MapRouteInfo getMapRouteInfo() {
            return routeInfo;
        }
    }
}
