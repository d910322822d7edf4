/* Stand-in: the toggle type under the name some callers use; Toggle implements it (see ApolloSdk). */
package com.didichuxing.apollo.sdk;

public interface topContent {
    boolean isAllowed();

    state getExperiment();

    /** The experiment, under the name some callers use. */
    default state getState() {
        return getExperiment();
    }
}
