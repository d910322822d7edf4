package com.didi.sdk.business.core.broadorder.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrder;

/**
 * The broad-order state the filters ask about: whether an order is being broadcast (the order the
 * cache holds, within its life), which, and whether a page lets the driver listen (any page does).
 */
public final class BroadOrderApi {

    private static final BroadOrderApi INSTANCE = new BroadOrderApi();

    private BroadOrderApi() {
    }

    public static BroadOrderApi getInstance() {
        return INSTANCE;
    }

    public boolean canListen(FragmentActivity activity) {
        return true;
    }

    public boolean isBroadcasting() {
        return !BroadOrderCache.getInstance().isIllegal();
    }

    public BroadOrder getCurrentOrder() {
        return BroadOrderCache.getInstance().getOrder();
    }
}
