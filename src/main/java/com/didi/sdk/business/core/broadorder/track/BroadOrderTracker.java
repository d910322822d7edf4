package com.didi.sdk.business.core.broadorder.track;

import com.didi.sdk.business.api.OmegaTracker;
import java.util.HashMap;
import java.util.Map;

/**
 * The broadcast-order pages' analytics: one event a show, grab or refuse, with the order's id,
 * category (or source) and the params the server passes through.
 */
public class BroadOrderTracker {

    public static void trackShow(String oid, int category, String transParams) {
        track("hh_broadorder_show", oid, category, transParams);
    }

    public static void trackGrab(String oid, int category, String transParams) {
        track("hh_broadorder_grab", oid, category, transParams);
    }

    public static void trackRefuse(String oid, int category, String transParams) {
        track("hh_broadorder_refuse", oid, category, transParams);
    }

    private static void track(String event, String oid, int category, String transParams) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("oid", oid);
        attrs.put("category", category);
        attrs.put("trans_params", transParams);
        OmegaTracker.getInstance().trackEvent(event, attrs);
    }
}
