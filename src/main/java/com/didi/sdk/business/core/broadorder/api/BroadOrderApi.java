package com.didi.sdk.business.core.broadorder.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultObserver;
import com.didichuxing.apollo.sdk.ApolloSdk;

/**
 * The broad-order state the filters ask about: whether an order is being broadcast (the order the
 * cache holds, within its life), which, and whether a page lets the driver listen (any page does);
 * and the anti-cheat switches (remote toggles) and policy of the grabs.
 */
public final class BroadOrderApi {

    private static final BroadOrderApi INSTANCE = new BroadOrderApi();
    private static final String TOGGLE_NEW_CHEAT_FLOW = "hhdriver_broadorder_cheat_new_flow";
    private static final String TOGGLE_ANTI_CHEAT = "hhdriver_broadorder_anti_cheat";
    private static final String TOGGLE_CHEAT_POLICY = "hhdriver_broadorder_cheat_policy";

    private final CheatPolicy policy = new CheatPolicy();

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

    /** The new cheat flow: an order's grab is sent only with the order's cheat model. */
    public boolean isNewCheatFlow() {
        return ApolloSdk.getToggle(TOGGLE_NEW_CHEAT_FLOW).allow();
    }

    /** The cheat model of the order the cache holds, or null. */
    public BroadOrderCheatModel getCheatModel() {
        com.didi.sdk.business.core.broadorder.model.BroadOrder order = BroadOrderCache.getInstance().getOrder();
        return order != null ? order.cheatModel : null;
    }

    /** The order buttons refuse clicks that accessibility services make. */
    public boolean isAntiCheatEnabled() {
        return ApolloSdk.getToggle(TOGGLE_ANTI_CHEAT).allow();
    }

    public CheatPolicy getPolicy() {
        return policy;
    }

    /**
     * The old cheat flow's policy: active while its toggle is on, until a grab stops it for the
     * rest of the process; and the listeners of how orders end (BroadOrderCache's).
     */
    public static final class CheatPolicy {

        private volatile boolean stopped;

        public boolean isCheatActive() {
            return !stopped && ApolloSdk.getToggle(TOGGLE_CHEAT_POLICY).allow();
        }

        public void stopCheatTimer() {
            stopped = true;
        }

        public void addListener(BroadOrderResultObserver.Listener listener) {
            BroadOrderCache.getInstance().addListener(listener);
        }

        public void removeListener(BroadOrderResultObserver.Listener listener) {
            BroadOrderCache.getInstance().removeListener(listener);
        }
    }
}
