package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;
import java.io.Serializable;

/**
 * The map engine's service, found through the service lookup, and the map values the business parts
 * hand around.
 */
@ServiceProviderInterface
public interface MapServiceProvider {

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
