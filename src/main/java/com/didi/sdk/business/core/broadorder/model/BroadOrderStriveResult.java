package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * How an order's grab ended (the order server's answer to a grab, or a push): the order's id, the
 * text to speak on a win, and the errno and message of a failure.
 */
public class BroadOrderStriveResult extends BaseNetResponse {

    private String orderID;
    public String tts;

    public BroadOrderStriveResult() { }

    public BroadOrderStriveResult(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    @Override
    public String toString() {
        return "BroadOrderStriveResult{" + orderID + ", errno=" + errno + ", errmsg=" + errmsg + "}";
    }
}
