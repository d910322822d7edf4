/*
 * Stand-in for the service lookup SDK (not served by any registry), on java.util.ServiceLoader: the
 * providers of a service are the classes named in META-INF/services/<service name>. One instance
 * per provider class is made and kept for the life of the process, so providers keep their state
 * between lookups. The annotations in .annotation only mark services and providers.
 */
package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLoader<S> implements Iterable<S> {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private final List<S> providers = new ArrayList<>();

    protected ServiceLoader(Class<S> service) {
        java.util.ServiceLoader.load(service, service.getClassLoader()).stream().forEach(provider ->
                providers.add(service.cast(instanceOf(provider))));
    }

    /** The kept instance of the provider's class, made outside the map, since a provider's
     * constructor may itself look up services. */
    private static Object instanceOf(java.util.ServiceLoader.Provider<?> provider) {
        Object instance = INSTANCES.get(provider.type());
        if (instance == null) {
            Object made = provider.get();
            instance = INSTANCES.putIfAbsent(provider.type(), made);
            return instance == null ? made : instance;
        }
        return instance;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service);
    }

    /** The first provider, or null if there is none. */
    public S get() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return providers.iterator();
    }
}
