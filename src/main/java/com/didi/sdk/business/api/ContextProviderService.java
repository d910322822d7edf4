package com.didi.sdk.business.api;

import android.content.Context;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * A service of the business parts; its implementation is the one the service lookup lists
 * (META-INF/services).
 */
@ServiceProviderInterface
public interface ContextProviderService {

    /** The listed implementation, or null if none is listed. */
    static ContextProviderService getInstance() {
        return ServiceLoader.load(ContextProviderService.class).get();
    }

    /** The Application's Context. */
    Context getAppContext();
}
