package com.didichuxing.upgrade.common;

public class ReflectUtil {

    /**
     * Calls the public static method of the class; null types and args mean no arguments. Returns
     * what it returns, or null when it cannot be called.
     */
    public static Object invoke(Class<?> clazz, String methodName, Class<?>[] types, Object[] args) {
        try {
            return clazz.getMethod(methodName, types).invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
