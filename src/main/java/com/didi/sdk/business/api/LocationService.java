package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * A service of the business parts: the location; its implementation is the one the service lookup
 * lists (META-INF/services).
 */
@ServiceProviderInterface
public interface LocationService {

    /** The listed implementation, or null if none is listed. */
    static LocationService getInstance() {
        return ServiceLoader.load(LocationService.class).get();
    }

    /** A fix. */
    interface LocationInfo {
        long getTime();

        String getProvider();

        double getLatitude();

        double getLongitude();

        boolean isValid();
    }
}
