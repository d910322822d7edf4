/*
 * Sends self-driving analytics events through EventTracker, one static method per event, each
 * naming the event, adding its parameters and sending it. The homepage start event adds the driver
 * ID from CommonParams, and the timing methods send their duration as a string parameter named
 * time. No state is kept between calls.
 */
package com.didi.nav.driving.sdk.selfdriving;

import com.didi.nav.sdk.common.utils.EventTracker;
import com.didi.nav.driving.sdk.params.CommonParams;

/**
 * 自驾打点事件封装
 */
public class SelfDrivingTracker {
    public static void trackHomepageResultSwitch() {
        EventTracker.onEvent("map_selfdriving_homepage_result_sw").send();
    }

    public static void trackHomepageStart(int destInputWay, String source) {
        // dest_input_way and source are passed through from the caller unchanged, while driver_id
        // is looked up from CommonParams at send time.
        EventTracker.onEvent("map_selfdriving_homepage_start")
                .addParam("driver_id", CommonParams.get().getDriverId())
                .addParam("dest_input_way", destInputWay)
                .addParam("source", source)
                .send();
    }

    public static void trackResultRouteSelectionClick() {
        EventTracker.onEvent("map_selfdriving_result_routeselection_ck").send();
    }

    public static void trackRouteSelectionShow() {
        EventTracker.onEvent("map_selfdriving_routeselection_sw").send();
    }

    public static void trackRouteClick(String click, String type) {
        // Sends the same event name and parameter names as trackRouteSelectionRoute, with the type
        // argument going into route_id.
        EventTracker.onEvent("map_selfdriving_routeselection_route")
                .addParam("click", click)
                .addParam("route_id", type)
                .send();
    }

    public static void trackRouteSelectionRenew() {
        EventTracker.onEvent("map_selfdriving_routeselection_renew").send();
    }

    public static void trackRouteSelectionReset() {
        EventTracker.onEvent("map_selfdriving_routeselection_reset").send();
    }

    public static void trackRouteSelectionBack() {
        EventTracker.onEvent("map_selfdriving_routeselection_back").send();
    }

    public static void trackRouteSelectionSearch() {
        EventTracker.onEvent("map_selfdriving_routeselection_search").send();
    }

    public static void trackRouteSelectionCondition() {
        EventTracker.onEvent("map_selfdriving_routeselection_condition").send();
    }

    /**
     * Shares its event name with trackRouteClick, so events from both methods arrive as one event
     * type.
     */
    public static void trackRouteSelectionRoute(String click, String routeId) {
        EventTracker.onEvent("map_selfdriving_routeselection_route")
                .addParam("click", click)
                .addParam("route_id", routeId)
                .send();
    }

    public static void trackSelfDrivingMainTime(long useTime) {
        // The duration is converted with String.valueOf, e.g. 1500 is sent as "1500", in whatever
        // unit the caller measured.
        EventTracker.onEvent("selfDrivingMainTime").addParam("time", String
                .valueOf(useTime)).send();
    }

    /**
     * The timing events use camelCase names without the map_selfdriving prefix, unlike the
     * interaction events above.
     */
    public static void trackMultiRoutesAllTime(long useTime) {
        EventTracker.onEvent("multiRoutesAllTime").addParam("time", String.valueOf(useTime)).send();
    }

    public static void trackMultiRoutesMainTime(long useTime) {
        EventTracker.onEvent("multiRoutesMainTime").addParam("time", String.valueOf(useTime)).send();
    }

    public static void trackSelfNavAllTime(long useTime) {
        EventTracker.onEvent("selfNavAllTime").addParam("time", String.valueOf(useTime)).send();
    }
    public static void trackSelfNavMainTime(long useTime) {
        EventTracker.onEvent("selfNavMainTime").addParam("time", String.valueOf(useTime)).send();
    }
}
