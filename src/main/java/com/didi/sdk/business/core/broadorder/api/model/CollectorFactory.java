package com.didi.sdk.business.core.broadorder.api.model;

/**
 * Makes the status collectors of the order filters.
 */
public final class CollectorFactory {

    private CollectorFactory() {
    }

    public static StatusCollector create() {
        return new StatusCollector();
    }
}
