/* Stand-in: a toggle's params as some callers read them (see ApolloSdk); Experiment implements it. */
package com.didichuxing.apollo.sdk;

public interface ApolloConfig extends IExperiment {
    /** The param under {@code key} as the table holds it, whole numbers as Integer; the default if absent. */
    Object get(String key, Object defaultValue);
}
