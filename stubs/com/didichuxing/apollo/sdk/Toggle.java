/* Stand-in for the toggle SDK's toggle: one row of the local table (see ApolloSdk). */
package com.didichuxing.apollo.sdk;

public class Toggle extends eyntdtewuiiodrehfnvnftmombruv implements IToggle {

    private final String name;
    private final boolean allowed;
    private final Experiment experiment;

    Toggle(String name, boolean allowed, Experiment experiment) {
        this.name = name;
        this.allowed = allowed;
        this.experiment = experiment;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allowed;
    }

    /** allow() under the name some callers use. */
    public boolean isAllowed() {
        return allowed;
    }

    @Override
    public Experiment getExperiment() {
        return experiment;
    }

    @Override
    public ApolloConfig getConfig() {
        return experiment;
    }
}
