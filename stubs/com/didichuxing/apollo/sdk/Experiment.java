/* Stand-in for the toggle SDK's experiment: the params of one toggle (see ApolloSdk). */
package com.didichuxing.apollo.sdk;

import java.util.Map;

public class Experiment implements IExperiment, ApolloConfig {

    private final Map<String, Object> params;

    Experiment(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = params.get(key);
        if (value == null || defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return value == null ? defaultValue : (T) value;
        }
        // table values are JSON: bring them to the caller's type
        Object converted;
        if (defaultValue instanceof String) {
            converted = String.valueOf(value);
        } else if (value instanceof Number && defaultValue instanceof Integer) {
            converted = ((Number) value).intValue();
        } else if (value instanceof Number && defaultValue instanceof Long) {
            converted = ((Number) value).longValue();
        } else if (value instanceof Number && defaultValue instanceof Double) {
            converted = ((Number) value).doubleValue();
        } else if (value instanceof Number && defaultValue instanceof Float) {
            converted = ((Number) value).floatValue();
        } else {
            return defaultValue;
        }
        return (T) converted;
    }

    @Override
    public Object get(String key, Object defaultValue) {
        Object value = params.get(key);
        if (value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).intValue();
        }
        return value == null ? defaultValue : value;
    }

    /** getParam under the name some callers use. */
    public Object eyntdtewuiiodrehfnvnqyatxajav(String key, Object defaultValue) {
        return getParam(key, defaultValue);
    }
}
