/* Stand-in for the toggle SDK's toggle type (see ApolloSdk). */
package com.didichuxing.apollo.sdk;

public interface IToggle {
    boolean allow();

    IExperiment getExperiment();

    /** The experiment, under the name some callers use. */
    default IExperiment getConfig() {
        return getExperiment();
    }
}
