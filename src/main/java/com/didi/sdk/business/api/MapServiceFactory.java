package com.didi.sdk.business.api;

import android.content.Context;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Makes map services with the map engine that the service lookup lists.
 */
public final class MapServiceFactory {

    private static final MapServiceFactory INSTANCE = new MapServiceFactory();

    private MapServiceFactory() { }

    public static MapServiceFactory getInstance() {
        return INSTANCE;
    }

    /** A new map service of the listed engine, or null when no engine is listed. */
    public MapServiceProvider.MapService createMapService(Context context, MapApi.MapProvider provider, int type) {
        MapServiceProvider engine = ServiceLoader.load(MapServiceProvider.class).get();
        return engine != null ? engine.createMapService(context, provider, type) : null;
    }
}
