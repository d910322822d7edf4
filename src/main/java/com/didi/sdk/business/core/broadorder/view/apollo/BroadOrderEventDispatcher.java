package com.didi.sdk.business.core.broadorder.view.apollo;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports how a shown order ended (a grab's or refuse's result, or none) as an analytics event of
 * the session.
 */
public class BroadOrderEventDispatcher {

    static final String EVENT = "hh_broadorder_result";

    private static final BroadOrderEventDispatcher INSTANCE = new BroadOrderEventDispatcher();

    public static BroadOrderEventDispatcher getInstance() {
        return INSTANCE;
    }

    /** result: a BroadOrderStriveResult, a BroadOrderRefuseResponse, or null. */
    public void dispatch(String sessionId, BaseNetResponse result) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        if (result != null) {
            attrs.put("result", result.getClass().getSimpleName());
            attrs.put("errno", result.errno);
            attrs.put("errmsg", result.errmsg);
        }
        if (result instanceof BroadOrderStriveResult) {
            attrs.put("oid", ((BroadOrderStriveResult) result).getOrderID());
        }
        OmegaTracker.getInstance().trackEvent(EVENT, attrs);
    }
}
