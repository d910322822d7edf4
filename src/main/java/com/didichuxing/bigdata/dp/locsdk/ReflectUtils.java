package com.didichuxing.bigdata.dp.locsdk;

import java.lang.reflect.Method;

/**
 * Calls methods and reads constants by name, for APIs that not every platform has.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** Calls the public or declared method of that name that takes as many arguments. */
    public static Object invoke(Object target, String name, Object[] args) throws Exception {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + name);
    }

    public static int invokeInt(Object target, String name, Object[] args) throws Exception {
        return ((Number) invoke(target, name, args)).intValue();
    }

    /** As invokeInt, with defaultValue for a null target or any failure. */
    public static int invokeInt(Object target, String name, int defaultValue, Object[] args) {
        try {
            return target == null ? defaultValue : invokeInt(target, name, args);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String invokeString(Object target, String name) throws Exception {
        Object value = invoke(target, name, new Object[0]);
        return value == null ? null : value.toString();
    }

    public static long invokeLong(Object target, String name) throws Exception {
        return ((Number) invoke(target, name, new Object[0])).longValue();
    }

    public static int getStaticInt(String className, String fieldName) throws Exception {
        return Class.forName(className).getField(fieldName).getInt(null);
    }
}
