package com.kf.universal.base.event;

import com.kf.universal.open.param.UniversalPayParams;

/**
 * Holds the params of the payment under way, which the analytics events carry.
 */
public class PayParamsHolder {

    public static final PayParamsHolder instance = new PayParamsHolder();

    private volatile UniversalPayParams payParams;

    public UniversalPayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(UniversalPayParams payParams) {
        this.payParams = payParams;
    }
}
