package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * A service of the business parts; its implementation is the one the service lookup lists
 * (META-INF/services).
 */
@ServiceProviderInterface
public interface RequestEnvService {

    /** The listed implementation, or null if none is listed. */
    static RequestEnvService getInstance() {
        return ServiceLoader.load(RequestEnvService.class).get();
    }
}
