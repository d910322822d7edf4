/* Stand-in for the toggle SDK's experiment type (see ApolloSdk). */
package com.didichuxing.apollo.sdk;

public interface IExperiment {
    /** The param under {@code key}, as the type of {@code defaultValue}; the default if absent. */
    <T> T getParam(String key, T defaultValue);

    /** getParam under the name some callers use. */
    default <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    /** A text param; the default if absent. */
    default String getStringParam(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }
}
