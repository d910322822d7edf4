package com.didi.sdk.business.api;

/**
 * What the business services share. OrderListener tells the current order's service state.
 */
public interface ServiceProviderBase {

    interface OrderListener {
        int getServiceState();
    }
}
