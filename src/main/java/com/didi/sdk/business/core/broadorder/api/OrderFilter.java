package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.StatusCollector;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * A filter of order listening, found through the service lookup: accept tells whether listening
 * is to be blocked now.
 */
public interface OrderFilter {

    boolean accept(Object obj);

    DriverOrderFilterType getFilterType();

    /** The records of why listening was blocked. */
    StatusCollector getCollector();
}
