/* Stand-in for the map SDK's reflection helper: reads a declared int field. */
package com.didi.mapbizinterface.util;

import java.lang.reflect.Field;

public final class FieldReader {

    private FieldReader() { }

    /** The field's value, or defaultValue when it cannot be read. */
    public static int getIntField(Class<?> cls, Object target, String name, int defaultValue) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(target);
        } catch (Exception | LinkageError e) {
            return defaultValue;
        }
    }
}
