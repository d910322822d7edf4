/* Stand-in for the service lookup SDK's second entry: hands on to spi.ServiceLoader. */
package com.didichuxing.foundation.service;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class ServiceProvider {

    private ServiceProvider() { }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
