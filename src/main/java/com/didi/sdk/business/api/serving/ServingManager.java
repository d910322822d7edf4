package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.serving.order.ServingProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The driver's serving state: its mode is the serving provider the service lookup lists
 * (META-INF/services), or null while none is.
 */
public final class ServingManager {

    private static final ServingManager INSTANCE = new ServingManager();

    private final Status status = new Status();

    private ServingManager() {
    }

    public static ServingManager getInstance() {
        return INSTANCE;
    }

    public Status getStatus() {
        return status;
    }

    public static final class Status {
        private Status() {
        }

        public ServingProvider getMode() {
            return ServiceLoader.load(ServingProvider.class).get();
        }
    }
}
