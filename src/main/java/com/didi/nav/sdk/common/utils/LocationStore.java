/*
 * Reports navigation, routing and UI events to an analytics tracker. Each report method builds an
 * event with EventTracker.create(name), chains put(key, value) calls and ends with report().
 * Values come from arguments, from the DriverInfoHolder singleton (driver id, travel id,
 * navigation type), from NavigationGlobal (event id, order id) and from the last known device
 * location. Private helpers turn integer codes into the strings that are sent, so callers pass raw
 * codes. The class keeps no state of its own and its methods need no call order; toStatusType is
 * public and only maps codes.
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.didi.nav.sdk.common.DriverInfoHolder;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationGlobal;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.util.Date;

/**
 * A holder of static report methods only: no instance is created and nothing is cached here, so
 * each call reads driver and location data at report time.
 */
public class LocationStore {

    /**
     * 导航自动关闭到达事件上报
     */
    public static void reportAutoCloseArrival(NavArrivedEventBackInfo backInfo, String orderId,
                                              TripTypeEnum tripTypeEnum) {
        // A null backInfo sends nothing. When backInfo is present, tripTypeEnum must be non-null,
        // because its getValue() is called while the event is built.
        if (backInfo != null) {
            EventTracker.create("map_navi_HMI_autoclose")
                    .put("userid", DriverInfoHolder.getInstance().getDriverId())
                    .put("orderid", orderId)
                    .put("Arrivaltype", backInfo.getCallBackType())
                    .put("routed", backInfo.getRouteId())
                    .put("Triptype", tripTypeEnum.getValue())
                    .put("EndPoint", backInfo.getDestPoint().toString())
                    .put("ClosePoint", backInfo.getMatchedPoint().toString())
                    .put("ClosePoint_GPS", backInfo.getOriginalPoint().toString())
                    .put("Businesstype", "1")
                    .report();
        }
    }

    /**
     * 引导结束点上报
     */
    public static void reportNavEnd(String orderId) {
        // Sends the order id with a fixed map_type value. The click counterpart,
        // reportNavEndClick, sends only the order id under a _ck event name.
        EventTracker.create("map_d_localnavi_end_sw").put("order_id", orderId)
                .put("map_type", "didi")
                .report();
    }

    /**
     * type is always 0 here. time is the current time formatted by NavUtils with the yyyy-MM-dd
     * HH:mm:ss pattern. travelID is read from DriverInfoHolder rather than taken as an argument.
     */
    public static void reportDriverArrivePassPoint(String orderId, String routeId) {
        EventTracker.create("map_DriverArrivePassPoint_cb")
                .put("order_id", orderId)
                .put("routeID", routeId)
                .put("type", 0)
                .put("time", NavUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"))
                .put("travelID", DriverInfoHolder.getInstance().getTravelId())
                .report();
    }

    /**
     * 全览失败界面上有地图再次导航按钮显示的上报
     */
    public static void reportFullNavFailRetry(String orderId) {
        // This show event (_sw) and the click event in reportFullNavFailRetryClick (_ck) carry
        // identical fields, so only the event name tells them apart.
        EventTracker.create("map_hmi_fullnavfail_click_agin_sw").put("order_id", orderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .report();
    }

    /**
     * 全览失败界面上有地图再次导航按钮点击的上报
     */
    public static void reportFullNavFailRetryClick(String orderId) {
        EventTracker.create("map_hmi_fullnavfail_click_agin_ck").put("order_id", orderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .report();
    }

    /**
     * 手动播报语音上报
     */
    public static void reportManualVoiceEvent(String orderId) {
        // The timestamp is the epoch-millisecond clock, turned into a string by concatenation with
        // "" rather than formatted as a date.
        EventTracker.create("Manual_voice_event_id").put("order_id", orderId)
                .put("timestamp", System.currentTimeMillis() + "")
                .report();
    }

    /**
     * 全览上报
     */
    public static void reportNavFullAll(String orderId, String routeId) {
        EventTracker.create("nav_full_all").put("order_id", orderId)
                .put("route_id", routeId)
                .report();
    }

    /**
     * 轻多屏偏航失败上报
     */
    public static void reportLightNaviDeviFailed(String orderId) {
        // One call sends two events with the same order id, so any count built on either event
        // name grows once per call.
        EventTracker.create("map_d_locallightnavi_devireceivefailed_sw").put("order_id", orderId)
                .report();
        EventTracker.create("map_d_locallightnavi_devirefailed_sw").put("order_id", orderId)
                .report();
    }

    /**
     * 偏航失败上报，并按网络是否连接分别上报
     */
    public static void reportNaviDeviRefailed(String orderId, Context context) {
        // Both failure events are sent on every call, before the network check. route_id is given
        // as a literal rather than a route id from the caller.
        EventTracker.create("map_d_localnavi_devirefailed_sw")
                .put("order_id", orderId)
                .put("route_id", "")
                .report();
        EventTracker.create("map_d_localnavi_devireceivefailed_sw")
                .put("order_id", orderId)
                .report();
        // Exactly one connectivity event follows the two failure events: the first when
        // isNetworkConnected finds no connected active network, the second otherwise. Both carry
        // only the driver id.
        if(!isNetworkConnected(context)) {
            EventTracker.create("com_map_wldzphsb_sw")
                    .put("driverid", DriverInfoHolder.getInstance().getDriverId())
                    .report();
        } else {
            EventTracker.create("com_map_phsbcs_sw")
                    .put("driverid", DriverInfoHolder.getInstance().getDriverId())
                    .report();
        }
    }

    /**
     * 接收到路由的语音信息
     */
    public static void reportReceivedNaviVoice(String eventID) {
        EventTracker.create("maprouter_received_navi_voice_sw").put("EventID", eventID)
                .report();
    }

    public static void reportNaviDevi(String orderId, String routeId) {
        EventTracker.create("map_d_localnavi_devi_sw")
                .put("order_id", orderId)
                .put("route_id", routeId)
                .report();
    }

    /**
     * 轻多屏偏航上报
     */
    public static void reportLightNaviDevi(String orderId, String routeId) {
        EventTracker.create("map_d_locallightnavi_devi_sw")
                .put("order_id", orderId)
                .put("route_id", routeId)
                .report();
    }

    /**
     * 导航展示上报
     */
    public static void reportNaviDisplay(String type) {
        // type is passed through unchanged, and event_id is read from NavigationGlobal at send
        // time rather than supplied by the caller.
        EventTracker.create("map_navi_display_sw")
                .put("type", type)
                .put("event_id", NavigationGlobal.getEventId())
                .report();
    }

    /**
     * 触点导层图展示成功上传
     */
    public static void reportPicShowSuccess(String orderId, int type) {
        // pic_type is the caller's int, sent as is with no mapping.
        EventTracker.create("map_navi_hmi_pic_showsuccess")
                .put("order_id", orderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("pic_type", type)
                .report();
    }

    /**
     * 触点街景展示成功上传
     */
    public static void reportStreetViewSuccess(String orderId, int eda, String url) {
        // The success event always sends state 0, while reportStreetViewFailure sends the caller's
        // type under the same state key.
        int state = 0;
        EventTracker.create("wyc_map_driv_street_midview_suc_sw")
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("order_id", orderId)
                .put("eda", eda)
                .put("pic_url", url)
                .put("state", state)
                .report();
    }

    /**
     * 触点街景展示失败上传
     */
    public static void reportStreetViewFailure(String orderId, String url, int type) {
        EventTracker.create("wyc_map_driv_street_midview_fai_sw")
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("order_id", orderId)
                .put("pic_url", url)
                .put("state", type)
                .report();
    }

    /**
     * 车道线展示失败上报
     */

    public static void reportLaneFailBitmap() {
        // reportLaneFailBitmap and reportLaneFailInfo share one event name. Which flag key is
        // present, isLaneBitmap or isLaneInfo, tells the two causes apart.
        EventTracker.create("map_navi_onshowlanefail")
                .put("isLaneBitmap", "true")
                .put("event_id", NavigationGlobal.getEventId())
                .report();
    }

    /**
     * Sends only the isLaneInfo flag. A caller that needs both flags on one event has no method
     * for that and gets two separate events.
     */
    public static void reportLaneFailInfo() {
        EventTracker.create("map_navi_onshowlanefail")
                .put("isLaneInfo", "true")
                .put("event_id", NavigationGlobal.getEventId())
                .report();
    }

    /**
     * 禁止避堵状态上报
     */
    public static void reportJamForbiddenStatus(String eventName, String orderId,
                                                boolean forbidden, int switchRoute,
                                                int orderStatus) {
        // The event name comes from the caller, so one method serves several events. order_status
        // goes through toOrderStatus, where 2 becomes "pickup", 4 becomes "trip" and anything else
        // "unknown". switchRoute goes through toLaneAbTestId, where only 0 and 1 give "A" or "B".
        EventTracker.create(eventName)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("order_id", orderId)
                .put("order_status", toOrderStatus(orderStatus))
                .put("jam_forbidden_status", forbidden ? "Yes" : "No")
                .put("ab_test_id", toLaneAbTestId(switchRoute))
                .report();
    }

    /**
     * showtime is the current time formatted by NavUtils.formatDateTime. showspeed is the speed of
     * the last known location, or 0 when there is none. reportPaymentButtonClick builds the same
     * fields under click keys.
     */
    public static void reportPaymentButtonShow(String orderId, String orderLinkId,
                                               Context ctx) {
        EventTracker.create("map_navigation_paymentbtn_show")
                .put("driverid", DriverInfoHolder.getInstance().getDriverId())
                .put("orderid", orderId)
                .put("showtime", NavUtils.formatDateTime(new Date(System.currentTimeMillis())))
                .put("linkid", orderLinkId)
                .put("showspeed", getCurrentSpeed(ctx))
                .report();
    }

    public static void reportSwitchRouteManual(String orderId, int entSelectedType,
                                               int navigationAbTestFlag, int orderStatus) {
        // navigationAbTestFlag 0 gives "A", and any other value, such as 7 or -1, gives "B".
        // entSelectedType goes through toSwitchMethod, so 4 and 5 both send "click_button".
        EventTracker.create("map_switchroute_manual_ck")
                .put("driver_ID", DriverInfoHolder.getInstance().getDriverId())
                .put("order_status", toOrderStatus(orderStatus))
                .put("order_ID", orderId)
                .put("ab_test_id", navigationAbTestFlag == 0 ? "A" : "B")
                .put("swtich_method", toSwitchMethod(entSelectedType))
                .report();
    }

    /**
     * fromType is sent as the numeric reason without mapping.
     */
    public static void reportAvoidJamButton(int fromType) {
        EventTracker.create("map_navi_avoidjam_btn_bt").put("reason", fromType)
                .report();
    }

    public static void reportSwitchRouteInform(String orderId) {
        EventTracker.create("map_switchroute_inform_sw")
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("order_id", orderId)
                .report();
    }

    public static void reportNavEndClick(String orderId) {
        EventTracker.create("map_d_localnavi_end_ck").put("order_id", orderId)
                .report();
    }

    /**
     * The route id is sent under the key "type", and isCarPool becomes 1 or 0.
     */
    public static void reportChangeZhufuRoute(String routeId, String orderId, boolean isCarPool) {
        EventTracker.create("map_change_zhufu_route_ck")
                .put("type", routeId)
                .put("order_id", orderId)
                .put("carpool", isCarPool ? 1 : 0)
                .report();
    }

    public static void reportElevatedClick(String driverOrderId, String linkId, Context ctx,
                                           String jsu, boolean isCarPool) {
        // Coordinates start at 0, so the event still goes out with 0,0 when the location manager
        // has no last known fix.
        double lng = 0, lat = 0;
        DIDILocation tmpLoc = DIDILocationManager.getInstance(ctx)
                .getLastKnownLocation();
        if (tmpLoc != null) {
            lng = tmpLoc.getLongitude();
            lat = tmpLoc.getLatitude();
        }
        // jsu is sent unchanged as status_id. reportElevatedShow, in contrast, derives status_id
        // from a boolean.
        EventTracker.create("map_hmi_elevated_ck")
                .put("order_id", driverOrderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("link_id", linkId)
                .put("longitude_id", lng)
                .put("latitude_id", lat)
                .put("status_id", jsu)
                .put("carpool", isCarPool ? 1 : 0)
                .report();
    }

    public static void reportElevatedShow(Context ctx, boolean status, String driverOrderId,
                                          String linkId, boolean type, boolean isCarPool) {
        double lng = 0, lat = 0;
        DIDILocation tmpLoc = DIDILocationManager.getInstance(ctx)
                .getLastKnownLocation();
        if (tmpLoc != null) {
            lng = tmpLoc.getLongitude();
            lat = tmpLoc.getLatitude();
        }
        // status picks the event name: _sw when true, _dp when false. type picks status_id: 2 when
        // true, 1 when false. For example, status=false with type=true sends map_hmi_elevated_dp
        // with status_id 2.
        EventTracker.create(status ? "map_hmi_elevated_sw" : "map_hmi_elevated_dp")
                .put("order_id", driverOrderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("link_id", linkId)
                .put("longitude_id", lng)
                .put("latitude_id", lat)
                .put("status_id", (type ? 2 : 1))
                .put("carpool", isCarPool ? 1 : 0)
                .report();
    }

    /**
     * Does the same location lookup and sends the same fields as reportElevatedShow, but the event
     * names carry an _a suffix and there is no carpool field.
     */
    public static void reportElevatedShowA(Context ctx, boolean status, String driverOrderId,
                                           String linkId, boolean type) {
        double lng = 0, lat = 0;
        DIDILocation tmpLoc = DIDILocationManager.getInstance(ctx)
                .getLastKnownLocation();
        if (tmpLoc != null) {
            lng = tmpLoc.getLongitude();
            lat = tmpLoc.getLatitude();
        }
        EventTracker.create(status ? "map_hmi_elevated_sw_a" : "map_hmi_elevated_dp_a")
                .put("order_id", driverOrderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("link_id", linkId)
                .put("longitude_id", lng)
                .put("latitude_id", lat)
                .put("status_id", (type ? 2 : 1))
                .report();
    }

    /**
     * time is epoch milliseconds as a decimal string, and module_id is the caller's button id.
     */
    public static void reportNavigationPageClick(String buttonId) {
        EventTracker.create("map_navigation_page_click")
                .put("userid", DriverInfoHolder.getInstance().getDriverId())
                .put("time", String.valueOf(System.currentTimeMillis()))
                .put("module_id", buttonId)
                .report();
    }

    public static void reportPaymentButtonClick(Context ctx,
                                                String orderId,
                                                String orderLinkId) {
        // Mirrors reportPaymentButtonShow field for field. clicktime and clickspeed are read at
        // the moment this report runs.
        EventTracker.create("map_navigation_paymentbtn_click")
                .put("driverid", DriverInfoHolder.getInstance().getDriverId())
                .put("orderid", orderId)
                .put("clicktime", NavUtils.formatDateTime(new Date(System.currentTimeMillis())))
                .put("linkid", orderLinkId)
                .put("clickspeed", getCurrentSpeed(ctx))
                .report();
    }

    /**
     * 地图设置点击上报
     */
    public static void reportMapSetYjsbClick() {
        EventTracker.create("com_mapSet_yjsb_ck")
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .report();
    }

    /**
     * 车道线数据异常上报
     */
    public static void reportLaneError(String orderId, long linkId, int laneNum, int type) {
        // laneNum goes under total_count and type goes under error_count, so the keys, not the
        // parameter names, decide what the receiver reads.
        EventTracker.create("map_navi_hmi_lane_error")
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("order_id", orderId)
                .put("link_id", linkId)
                .put("total_count", laneNum)
                .put("error_count", type)
                .report();
    }

    /**
     * 巡航高亮线路上传
     */
    public static void reportHighlightLine(String orderId, int type) {
        EventTracker.create("pub_map_selfdriving_navi_line_sw")
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("order_id", orderId)
                .put("highlightline", type)
                .report();
    }

    public static void reportVoiceToast(String orderId, String failText) {
        EventTracker.create("map_navi_guide_voicetoast")
                .put("order_id", orderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("toast_type", failText)
                .report();
    }

    public static void reportVerificationFilter(String routeId, String missionId, boolean type, String jsu) {
        // filter is "1" when type is true and "0" otherwise. jsu is put as filter_type only when
        // type is true; otherwise null is put in its place.
        EventTracker.create("map_verification_filter_front_end")
                .put("route_id", routeId)
                .put("mission_id", missionId)
                .put("filter", (type ? "1" : "0"))
                .put("filter_type", (!type) ? null : jsu)
                .put("time", String.valueOf(System.currentTimeMillis()))
                .report();
    }

    /**
     * Delegates with a null order id, which takes the no-order branch of reportMapTuneup.
     */
    public static void reportMapTuneupDefault() {
        reportMapTuneup(null);
    }

    public static void reportMapTuneup(String orderId) {
        // TextUtils.isEmpty treats null and "" alike, so in both cases the event is sent with no
        // order_id key at all.
        if (!TextUtils.isEmpty(orderId)) {
            EventTracker.create("map_d_didimap_tuneup_sw")
                    .put("order_id", orderId)
                    .report();
        } else {
            EventTracker.create("map_d_didimap_tuneup_sw")
                    .report();
        }
    }

    /**
     * Both arguments are strings and are sent as given, with no check or mapping.
     */
    public static void reportCurrentLocationProvider(String provider, String isEffect) {
        EventTracker.create("current_location_provider")
                .put("provider", provider)
                .put("is_effect", isEffect)
                .report();
    }

    /**
     * The caller's string is sent under "hashcodes" and the int under "count".
     */
    public static void reportHasMoreInstance(String useId, int type) {
        EventTracker.create("selfnavi_hasmoreinstance")
                .put("hashcodes", useId)
                .put("count", type)
                .report();
    }

    /**
     * 停车点展示上传
     */


    public static void reportNoParkPicShowSuccess(String orderId, String linkId, String noparkFailText, int type) {
        // type is mapped by toTripStatus, not toOrderStatus. Code 4 therefore sends "send" here,
        // while the same code sends "trip" in the order-status reports.
        EventTracker.create("map_navi_hmi_noparkpic_showsucess")
                .put("order_id", orderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("pic_text", noparkFailText)
                .put("link_id", linkId)
                .put("trip_status", toTripStatus(type))
                .report();
    }

    /**
     * 停车点展示消失上传
     */
    public static void reportNoParkPicCancel(String orderId, String linkId, int type, String noparkFailText, String jsu) {
        // Sends the same fields as the show event, plus cancel_type, which is jsu passed through
        // unchanged.
        EventTracker.create("map_navi_hmi_noparkpic_cancel")
                .put("order_id", orderId)
                .put("driver_id", DriverInfoHolder.getInstance().getDriverId())
                .put("pic_text", noparkFailText)
                .put("link_id", linkId)
                .put("cancel_type", jsu)
                .put("trip_status", toTripStatus(type))
                .report();
    }

    /**
     * navi_type is "2" when type is true and "1" otherwise. linkId is sent under route_id.
     */
    public static void reportYawResidential(String orderId, boolean type, String linkId) {
        EventTracker.create("map_navi_yaw_residential")
                .put("order_id", orderId)
                .put("navi_type", type ? "2" : "1")
                .put("route_id", linkId)
                .report();
    }

    public static void reportQpStatus(int pageStatus, int naviStatus, int typeStatus, long eventId,
                                      String tripId, int picStatus) {
        // The order id is read from NavigationGlobal rather than taken as an argument, so it is
        // whatever order that global holds when the report runs.
        String orderId = NavigationGlobal.getOrderId();
        String driverId = DriverInfoHolder.getInstance().getDriverId();
        // typeStatus is collapsed by toStatusType before sending. pageStatus, naviStatus, eventId
        // and picStatus are sent raw.
        EventTracker.create("map_report_qp_sw")
                .put("page_status", pageStatus)
                .put("navi_status", naviStatus)
                .put("type_status", toStatusType(typeStatus))
                .put("event_id", eventId)
                .put("order_id", orderId)
                .put("trip_id", tripId)
                .put("user_id", driverId)
                .put("pic_status", picStatus)
                .put("navigation_type", DriverInfoHolder.getInstance().getNavigationType())
                .report();
    }

    public static void reportBubbleStatus(int pageStatus, int naviStatus, int typeStatus,
                                          long eventId, String tripId, int bubbleStatus, int picStatus) {
        String orderId = NavigationGlobal.getOrderId();
        String driverId = DriverInfoHolder.getInstance().getDriverId();
        // Uses the same NavigationGlobal order id, DriverInfoHolder lookups and toStatusType
        // mapping as reportQpStatus, and adds bubble_status.
        EventTracker.create("map_report_bubble_sw")
                .put("page_status", pageStatus)
                .put("navi_status", naviStatus)
                .put("type_status", toStatusType(typeStatus))
                .put("event_id", eventId)
                .put("order_id", orderId)
                .put("trip_id", tripId)
                .put("user_id", driverId)
                .put("bubble_status", bubbleStatus)
                .put("navigation_type", DriverInfoHolder.getInstance().getNavigationType())
                .put("pic_status", picStatus)
                .report();
    }

    /**
     * 将事件类型码映射为上报的状态分类
     */
    public static int toStatusType(int type) {
        int resultType;
        // Exact values are checked first: 100–103 give 2, 200–202 give 3, 400–403 give 5 and
        // 500–502 give 4. Next, any code whose integer quotient by 100 is 3 (300 through 399)
        // gives 8, and exactly 1000 gives 10. Anything else, such as 104 or 203, gives 1. Integer
        // division truncates toward zero, so -301 yields -3 and falls through to 1.
        if(type == 100 || type == 101 || type == 102
                || type == 103)
            resultType = 2;
        else if(type == 200 || type == 201 || type == 202)
            resultType = 3;
        else if(type == 400 || type == 401 || type == 402
                || type == 403)
            resultType = 5;
        else if(type == 500 || type == 501 || type == 502)
            resultType = 4;
        else if(type / 100 == 3)
            resultType = 8;
        else if (type == 1000)
            resultType = 10;
        else
            resultType = 1;
        return resultType;
    }

    private static boolean isNetworkConnected(Context context) {
        // The system service is looked up on the application context derived from the given
        // context. A null context therefore throws before any check runs.
        ConnectivityManager cm = (ConnectivityManager) com.peltelin.driver.util.AddressUtils.getSystemService(context.getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the check below
        // treats that case as disconnected.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // The result is true only for a non-null active network whose isConnected is true.
        if (ni != null && ni.isConnected()) {
            boolean isRoaming = ni.isRoaming();
            return true;
        }
        return false;
    }

    private static float getCurrentSpeed(Context ctx) {
        DIDILocation tmpLoc = DIDILocationManager.getInstance(ctx)
                .getLastKnownLocation();
        // Speed defaults to 0 when the location manager has no last known location, so a 0 in the
        // payment reports can mean either standing still or no fix.
        float speed = 0;
        if (tmpLoc != null) {
            speed = tmpLoc.getSpeed();
        }
        return speed;
    }

    /**
     * Only 0 and 1 are mapped, to "A" and "B". Any other value leaves the initial value in place.
     */
    private static String toLaneAbTestId(int switchRoute) {
        String id = "";
        if (switchRoute == 0) {
            id = "A";
        } else if (switchRoute == 1) {
            id = "B";
        }
        return id;
    }

    private static String toOrderStatus(int orderStatus) {
        String status = "unknown";
        // Only 2 and 4 are named here. Codes 1 and 3, which toTripStatus names, report "unknown"
        // in this mapping.
        switch (orderStatus) {
            case 2:
                status = "pickup";
                break;
            case 4:
                status = "trip";
                break;
            default:
                break;
        }
        return status;
    }

    private static String toTripStatus(int orderStatus) {
        String status = "unknown";
        switch (orderStatus) {
            // 1 and 2 both map to "pickup", 3 maps to "wait" and 4 to "send". Any other value
            // stays "unknown".
            case 1:
                status = "pickup";
                break;
            case 2:
                status = "pickup";
                break;
            case 3:
                status = "wait";
                break;
            case 4:
                status = "send";
                break;
            default:
                break;
        }
        return status;
    }

    private static String toSwitchMethod(int switchType) {
        String switchMethod = "unknown";
        switch (switchType) {
            case 1:
                switchMethod = "click_road";
                break;
            case 2:
                switchMethod = "click_bubble";
                break;
            // Case 4 has no body and falls through, so both 4 and 5 produce "click_button". Code
            // 3, like any unlisted value, stays "unknown".
            case 4:
            case 5:
                switchMethod = "click_button";
                break;
            default:
                break;
        }
        return switchMethod;
    }
}
