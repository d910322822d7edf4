/*
 * Sends navigation HMI analytics events through EventTracker for recommended pickup points, red
 * packets and around icons, each as a show or click event built from a name plus key/value params
 * and then sent. Pickup-point and icon events attach the driver id, which getDriverId looks up
 * from the DrivingParams singleton at send time.
 */
package com.didi.sdk.foundation.map.xmaprouter.tracking;

import com.didi.nav.driving.sdk.model.DriverInfo;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.common.utils.EventTracker;

public class NaviHmiTracker {

    /**
     * 推荐上车点展示
     */
    public static void reportRecPoiShow(String recPoi) {
        EventTracker.event("map_navi_hmi_recpoi_sw")
                .param("driverid", getDriverId())
                .param("recpoi", recPoi).send();
    }

    /**
     * 推荐上车点点击
     */
    public static void reportRecPoiClick(String recPoi) {
        EventTracker.event("map_navi_hmi_recpoi_ck")
                .param("driverid", getDriverId())
                .param("recpoi", recPoi).send();
    }

    /**
     * 红包展示
     */
    public static void reportRedPacketShow(String taskId, String fenceId) {
        // Red packet events carry only task and fence ids, with no driver id.
        EventTracker.event("map_navi_hmi_redpacket_sw")
                .param("taskid", taskId).param("fenceid", fenceId)
                .send();
    }

    /**
     * 红包点击
     */
    public static void reportRedPacketClick(String taskId, String fenceId) {
        EventTracker.event("map_navi_hmi_redpacket_ck")
                .param("taskid", taskId).param("fenceid", fenceId)
                .send();
    }

    private static String getDriverId() {
        // Read on every call, so a driver set later is picked up; with no driver info the empty
        // string is sent instead.
        DriverInfo driverInfo = DrivingParams.getInstance().getDriverInfo();
        if (driverInfo != null) {
            return driverInfo.getDriverId();
        }
        return "";
    }

    /**
     * 周边icon点击
     */
    public static void reportAroundIconClick(String iconType) {
        // Uses the keys "driver_id" and "icon_type", unlike the "driverid" key in the pickup-point
        // events.
        EventTracker.event("map_navi_hmi_around_icon_ck")
                .param("icon_type", iconType)
                .param("driver_id", getDriverId())
                .send();
    }
}
