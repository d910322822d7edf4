package com.didi.sdk.business.core.broadorder.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrder;

/**
 * The broad-order state the filters ask about: whether an order is being broadcast, which, and
 * whether a page lets the driver listen. Nothing broadcasts yet: no order, and any page listens.
 */
public final class BroadOrderApi {

    private static final BroadOrderApi INSTANCE = new BroadOrderApi();

    private volatile BroadOrder currentOrder;

    private BroadOrderApi() {
    }

    public static BroadOrderApi getInstance() {
        return INSTANCE;
    }

    public boolean canListen(FragmentActivity activity) {
        return true;
    }

    public boolean isBroadcasting() {
        return currentOrder != null;
    }

    public BroadOrder getCurrentOrder() {
        return currentOrder;
    }
}
