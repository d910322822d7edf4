package com.peltelin.driver.order_serving.serving.model;

/**
 * The order the driver is serving.
 */
public class NOrderInfo {

    private final String orderId;

    public NOrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
