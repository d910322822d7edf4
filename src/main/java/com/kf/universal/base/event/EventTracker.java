/*
 * Sends an analytics event to OmegaSDK, stamping it with the current order's business id, order
 * id, order status, car level and source from PayParamsHolder's pay params.
 */
package com.kf.universal.base.event;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    public static void track(String eventId) {
        track(eventId, null);
    }

    public static void track(String eventId, Map<String, Object> map) {
        UniversalPayParams params = PayParamsHolder.instance.getPayParams();
        if (params != null) {
            // The caller's map is modified in place; without pay params it is sent as given, even
            // null.
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(ParamKeys.OrderKeys.businessId, params.bid);
            map.put(ParamKeys.OrderKeys.orderId, params.oid);
            map.put(ParamKeys.OrderKeys.orderStatus, params.orderStatus);
            map.put(ParamKeys.OrderKeys.carLevel, params.carLevel);
            // Prepaid orders report source 1.
            map.put(ParamKeys.OrderKeys.source, params.isPrepay ? 1 : params.source);
        }
        OmegaSDK.trackEvent(eventId, map);
    }
}
