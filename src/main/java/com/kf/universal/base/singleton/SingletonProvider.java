/*
 * Keeps one instance per class in a static concurrent map, building it on first request with the
 * no-argument constructor, private ones included.
 */
package com.kf.universal.base.singleton;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过反射实现类单例
 */
public class SingletonProvider {

    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clazz) {
        // 双重检查锁定
        T instance = (T) instances.get(clazz);
        if (instance != null) {
            return instance;
        }

        // Locking on the Class lets different classes initialize concurrently; the repeat lookup
        // stops a second waiting thread from constructing again.
        synchronized (clazz) {
            instance = (T) instances.get(clazz);
            if (instance != null) {
                return instance;
            }

            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                instances.put(clazz, instance);
            } catch (Exception e) {
                // ignored
            }
        }
        // On any construction failure this is null and nothing is cached, so later calls retry.
        return instance;
    }

    public static void removeInstance(Class<?> clazz) {
        instances.remove(clazz);
    }

    public static void clearInstances() {
        instances.clear();
    }
}
