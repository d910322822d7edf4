package com.didi.sdk.business.core.broadorder.filter.api;

/**
 * What is done with a broadcast order; DISCARD drops it.
 */
public enum OrderFilteringPolicy {
    DISCARD
}
