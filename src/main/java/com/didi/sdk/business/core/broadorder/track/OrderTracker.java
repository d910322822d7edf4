package com.didi.sdk.business.core.broadorder.track;

/**
 * BroadOrderTracker under the grab page's names; its grab and refuse carry no order id.
 */
public class OrderTracker extends BroadOrderTracker {

    public static void trackGrab(int category, String transParams) {
        trackGrab(null, category, transParams);
    }

    public static void trackRefuse(int category, String transParams) {
        trackRefuse(null, category, transParams);
    }
}
