/*
 * Stand-in: the toggle type under the name some callers use; Toggle extends it, and its members
 * hand on to Toggle's (see ApolloSdk).
 */
package com.didichuxing.apollo.sdk;

public abstract class eyntdtewuiiodrehfnvnftmombruv {

    public abstract boolean allow();

    public abstract Experiment getExperiment();

    public boolean eyntdtewuiiodrehfnvnutfzwzf() {
        return allow();
    }

    public Experiment eyntdtewuiiodrehfnvnxnijco() {
        return getExperiment();
    }
}
