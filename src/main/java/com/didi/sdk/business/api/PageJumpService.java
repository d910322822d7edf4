package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * A service of the business parts; its implementation is the one the service lookup lists
 * (META-INF/services).
 */
@ServiceProviderInterface
public interface PageJumpService {

    /** The listed implementation, or null if none is listed. */
    static PageJumpService getInstance() {
        return ServiceLoader.load(PageJumpService.class).get();
    }
}
