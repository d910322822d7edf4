package com.didi.sdk.business.api;

import android.content.Context;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;
import java.io.Serializable;
import java.util.List;

/**
 * The map engine's service, found through the service lookup, and the map values the business parts
 * hand around.
 */
@ServiceProviderInterface
public interface MapServiceProvider {

    /** A new map service: a map view of the engine (provider and type may be null and 0). */
    MapService createMapService(Context context, MapApi.MapProvider provider, int type);

    /** A map view that shows a route and follows a lifecycle. */
    interface MapService {
        void bindLifecycle(LifecycleOwner owner);

        View getView();

        void setMapRouteInfo(MapRouteInfo routeInfo);
    }

    /** A route: where it starts and ends, and the places it passes. */
    class MapRouteInfo implements Serializable {
        public Poi start;
        public Poi end;
        public List<Poi> passPois;
    }

    /** A named place. */
    class Poi implements Serializable {
        public String name;
        public double lat;
        public double lng;
    }

    /** What a navigation is started with. */
    class NavInfo implements Serializable {
    }
}
