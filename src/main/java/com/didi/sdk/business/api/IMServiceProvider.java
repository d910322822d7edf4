package com.didi.sdk.business.api;

/**
 * The chat service's view of the current order.
 */
public interface IMServiceProvider {

    interface OrderInfo {
        int getStatus();

        String getOrderName();

        int getServingStatus();
    }
}
