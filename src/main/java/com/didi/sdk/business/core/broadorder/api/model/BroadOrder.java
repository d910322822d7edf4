package com.didi.sdk.business.core.broadorder.api.model;

/**
 * A broadcast order: assigned to the driver, or open to grab.
 */
public class BroadOrder {

    private boolean assigned;

    public boolean isAssigned() {
        return assigned;
    }
}
