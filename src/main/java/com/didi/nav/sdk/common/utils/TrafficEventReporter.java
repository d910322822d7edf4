/*
 * Reports traffic-event icons to analytics, once per event id. onSetTrafficEvent remembers already
 * reported ids in reportedIds and picks out the new ids from each callback's list. It joins those
 * ids and their status types into comma-separated strings and sends one map_report_icon_dp event
 * with them, along with order, trip, user and page context. reset drops the set, so the next
 * callback starts empty and earlier ids can be reported again.
 */
package com.didi.nav.sdk.common.utils;

import com.didi.map.core.element.TrafficEventElement;
import com.didi.nav.sdk.common.DriverInfoHolder;

import java.util.HashSet;
import java.util.List;

/**
 * 路况事件图标上报统计
 */
public class TrafficEventReporter {
    // 同一事件可能多次回调，过滤器保证每个事件只上报一次
    // 上报结束后需调用 reset() 清空过滤器
    private HashSet<Long> reportedIds = new HashSet<>();

    /**
     * Nulls the set rather than only clearing it, and onSetTrafficEvent recreates it on its next
     * call.
     */
    public void reset() {
        if (reportedIds != null) {
            reportedIds.clear();
            reportedIds = null;
        }
    }

    public void onSetTrafficEvent(List<TrafficEventElement> list, String orderId,
                                  String tripId, boolean isTripMode, int pageStatus) {
        // Recreates the set after reset, or on the first call if the field was nulled.
        if (reportedIds == null) {
            reportedIds = new HashSet<>();
        }
        boolean add = false;
        StringBuilder eventIdBuilder = new StringBuilder();
        StringBuilder typeBuilder = new StringBuilder();
        // A null list throws NullPointerException. An id repeated within one list is counted once,
        // because it enters the set on its first occurrence.
        for (TrafficEventElement trafficIcon : list) {
            if (!reportedIds.contains(trafficIcon.getEventId())) {
                reportedIds.add(trafficIcon.getEventId());
                eventIdBuilder.append(trafficIcon.getEventId()).append(",");
                // Types are appended in the same order as the ids, so the nth entries of the two
                // strings describe the same event.
                typeBuilder.append(LocationStore.toStatusType(trafficIcon.getEventType())).append(",");
                add = true;
            }
        }
        if (add) {
            // Strips the trailing comma, so ids 7 and 9 become "7,9". This is reached only when
            // add is true, which means at least one entry was appended and the builders are not
            // empty.
            eventIdBuilder.deleteCharAt(eventIdBuilder.length() - 1);
            typeBuilder.deleteCharAt(typeBuilder.length() - 1);
            EventTracker.event("map_report_icon_dp")
                    .put("page_status", pageStatus)
                    .put("navi_status", isTripMode ? 3 : 4)//巡航:4 trip:3
                    .put("type_status", typeBuilder.toString())
                    .put("event_id", eventIdBuilder.toString())
                    .put("trip_id", tripId)
                    .put("user_id", DriverInfoHolder.getInstance().getUserId())
                    .put("navigation_type", DriverInfoHolder.getInstance().getNavigationType())
                    .put("order_id", orderId)
                    .send();
        }
        // Logs on every call, including calls with nothing new, where add is false and the id list
        // is empty.
        NavLogger.info("onSetTrafficEvent", "map_report_icon_dp:" + add + ", ids:" + eventIdBuilder);
    }
}
