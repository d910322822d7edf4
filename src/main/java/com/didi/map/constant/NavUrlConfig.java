/*
 * Holds the navigation service endpoint URLs as public static strings, each built by joining a
 * host with a fixed path. A static initializer first settles mainHost and dolphinHost, applying
 * the ApolloHawaii test-URL setting, and then builds every URL once. switchEnv later chooses an
 * environment and either delegates to refreshUrls or sets a fixed host and calls rebuildUrls. Both
 * paths rewrite only the mainHost-based URLs plus enlargePicUrl and dynamicTileUrl, so the
 * dolphinHost-based URLs and crossMapUrl keep their load-time values. Callers read the fields
 * directly and see whatever the latest switch produced.
 */
package com.didi.map.constant;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

public class NavUrlConfig {

    /**
     * Base for most endpoint URLs; the test-URL setting, refreshUrls and the KE_QI branch of
     * switchEnv all reassign it.
     */
    private static String mainHost = "https://map-api.saas-platform.example";
    /**
     * Base for trafficV2Url, the self-driving URLs and driverTrafficUrl; only the test-URL setting
     * changes it, and those URLs are built only at class load.
     */
    private static String dolphinHost = "https://dolphin-map.vendor.example";
    /**
     * refreshUrls(true) sets this to true, while refreshUrls(false) and the KE_QI switch set it to
     * false; class loading and a test-URL refresh leave it unchanged.
     */
    public static boolean useDefaultEnv = true;

    private static String orderRoutePath = "/navi/v1/driver/orderroute/";
    /**
     * Declared above the static block so it is already assigned when getDynamicTileUrl runs there;
     * declared below it, the value would still be null and the tile URL would start with "null".
     */
    private static String trafficRenderHost = "https://map-trafficrenderapi.saas-platform.example";

    public static String orderRouteUrl;
    public static String orderRouteConsistencyUrl;
    public static String passengerOrderRouteUrl;
    public static String trafficUrl;
    public static String trafficV2Url;
    public static String driverDidiRouteUrl;
    public static String drawLineUrl;
    public static String routeUrl;
    public static String naviMapUrl;
    public static String driverOrderDidiRouteUrl;
    public static String dynamicEnLargePicUrl;
    public static String enlargePicUrl;
    public static String crossMapUrl;

    public static String dynamicTileUrl;

    /*======自驾===========*/
    public static String selfDrivingUrl;

    /*======自驾routeView===========*/
    public static String selfDrivingRouteViewUrl;

    /*======司机端自驾===========*/
    public static String driverSelfDrivingUrl;
    public static String driverSelfDrivingRouteViewUrl;

    /*======司机端交通信息===========*/
    public static String driverTrafficUrl;

    static {
        // test
        if (ApolloHawaii.isUseTestUrl()) {
            // An empty value selects a fixed test host; any other value becomes both hosts as-is,
            // so it must carry its own scheme.
            String testIP = ApolloHawaii.getTestUrlIP();
            if (testIP.equals("")) {
                mainHost = "https://testapi.map.vendor.example";
                dolphinHost = "https://testapi.map.vendor.example";
            } else if (testIP.startsWith("https")) {
                mainHost = ApolloHawaii.getTestUrlIP();
                dolphinHost = ApolloHawaii.getTestUrlIP();
            } else {
                mainHost = ApolloHawaii.getTestUrlIP();
                dolphinHost = ApolloHawaii.getTestUrlIP();
            }
        }

        // The hosts are settled above before any URL is joined here, so every string reflects the
        // test override.
        drawLineUrl = mainHost + "/navi/drawline/";
        orderRouteUrl = mainHost + orderRoutePath;
        orderRouteConsistencyUrl = mainHost + "/navi/v1/driver/orderroute/consistency/";
        passengerOrderRouteUrl = mainHost + "/navi/v1/passenger/orderroute/";
        trafficUrl = mainHost + "/navi/v1/traffic/";
        trafficV2Url = dolphinHost + "/navi/v2/traffic";
        driverDidiRouteUrl = mainHost + "/navi/v1/driver/didiroute/";
        routeUrl = mainHost + "/navi/v1/route/";
        naviMapUrl = mainHost + "/map/navi/";
        driverOrderDidiRouteUrl = mainHost + "/navi/v1/driver/order/didiroute/";
        dynamicEnLargePicUrl = mainHost + "/v1/DynamicEnLargePic";
        //自驾场景
        selfDrivingUrl = dolphinHost + "/navi/v2/selfdriving";
        // Uses a fixed host regardless of mainHost, so test or environment switches leave it the
        // same.
        enlargePicUrl = getEnlargePicUrl();
        // A literal not derived from mainHost; no refresh path reassigns it.
        crossMapUrl = "https://map-api.saas-platform.example/map/crossmap";
        //自驾routeView
        selfDrivingRouteViewUrl = dolphinHost + "/navi/v2/selfdriving/routeview";
        //司机端自驾
        driverSelfDrivingUrl = dolphinHost + "/navi/v2/driver/selfdriving";
        driverSelfDrivingRouteViewUrl = dolphinHost + "/navi/v2/driver/selfdriving/routeview";
        //司机端交通信息
        driverTrafficUrl = dolphinHost + "/navi/v2/driver/traffic";

        dynamicTileUrl = getDynamicTileUrl();
    }

    /**
     * Rebuilds only mainHost-based URLs. trafficV2Url, the self-driving URLs, driverTrafficUrl
     * and crossMapUrl keep their class-load values. The test-URL setting takes precedence over
     * isUseHwUrl.
     */
    public static void refreshUrls(boolean isUseHwUrl) {
        //test
        if (ApolloHawaii.isUseTestUrl()) {
            // The test setting is read again on each refresh, so a later change to it takes effect
            // and wins over isUseHwUrl.
            String testIP = ApolloHawaii.getTestUrlIP();
            if (testIP.equals("")) {
                mainHost = "https://testapi.map.vendor.example";
                dolphinHost = "https://testapi.map.vendor.example";
            } else if (testIP.startsWith("https")) {
                mainHost = ApolloHawaii.getTestUrlIP();
                dolphinHost = ApolloHawaii.getTestUrlIP();
            } else {
                mainHost = ApolloHawaii.getTestUrlIP();
                dolphinHost = ApolloHawaii.getTestUrlIP();
            }
        } else if (isUseHwUrl) {
            // Both non-test branches set the same host and differ only in useDefaultEnv;
            // dolphinHost keeps its value.
            mainHost = "https://map-api.saas-platform.example";
            useDefaultEnv = true;
        } else {
            mainHost = "https://map-api.saas-platform.example";
            useDefaultEnv = false;
        }
        drawLineUrl = mainHost + "/navi/drawline/";
        orderRouteUrl = mainHost + "/navi/v1/driver/orderroute/";
        orderRouteConsistencyUrl = mainHost + "/navi/v1/driver/orderroute/consistency/";
        routeUrl = mainHost + "/navi/v1/route/";
        passengerOrderRouteUrl = mainHost + "/navi/v1/passenger/orderroute/";
        trafficUrl = mainHost + "/navi/v1/traffic/";
        driverDidiRouteUrl = mainHost + "/navi/v1/driver/didiroute/";
        driverOrderDidiRouteUrl = mainHost + "/navi/v1/driver/order/didiroute/";
        naviMapUrl = mainHost + "/map/navi/";
        dynamicEnLargePicUrl = mainHost + "/v1/DynamicEnLargePic";
        enlargePicUrl = getEnlargePicUrl();
        dynamicTileUrl = getDynamicTileUrl();
    }

    /**
     * 更新到指定环境
     *
     * @param urlEnv UrlEnv
     */
    public static void switchEnv(UrlEnv urlEnv) {
        // Logged before matching; a null urlEnv matches no branch, so only this log runs and every
        // URL stays unchanged.
        logNavUrl("switchNavUrl:" + urlEnv);
        if (UrlEnv.HUA_XIAO_ZHU == urlEnv) {
            refreshUrls(true);
        } else if (UrlEnv.HONG_HU == urlEnv) {
            refreshUrls(false);
        } else if (UrlEnv.KE_QI == urlEnv) {
            // Unlike the other environments, this path skips the test-URL check, so it replaces
            // even a test host.
            mainHost = "https://api.map.carrier.example";
            useDefaultEnv = false;
            rebuildUrls();
        }
    }

    /**
     * Rebuilds the same URL set as refreshUrls from the current mainHost, so mainHost must be set
     * before the call.
     */
    private static void rebuildUrls() {
        drawLineUrl = mainHost + "/navi/drawline/";
        orderRouteUrl = mainHost + "/navi/v1/driver/orderroute/";
        orderRouteConsistencyUrl = mainHost + "/navi/v1/driver/orderroute/consistency/";
        routeUrl = mainHost + "/navi/v1/route/";
        passengerOrderRouteUrl = mainHost + "/navi/v1/passenger/orderroute/";
        trafficUrl = mainHost + "/navi/v1/traffic/";
        driverDidiRouteUrl = mainHost + "/navi/v1/driver/didiroute/";
        driverOrderDidiRouteUrl = mainHost + "/navi/v1/driver/order/didiroute/";
        naviMapUrl = mainHost + "/map/navi/";
        dynamicEnLargePicUrl = mainHost + "/v1/DynamicEnLargePic";
        enlargePicUrl = getEnlargePicUrl();
        dynamicTileUrl = getDynamicTileUrl();
    }

    private static void logNavUrl(String message) {
        HWLog.log("NavUrls", message);
    }

    //放大图url
    private static String getEnlargePicUrl() {
        return "https://map-api.saas-platform.example" + "/map/enlargepic";
    }

    //返回DynamicTile得URL
    private static String getDynamicTileUrl() {
        // Reads trafficRenderHost, which nothing reassigns, so every call returns the same URL.
        return trafficRenderHost + "/dynamic/tile2";
    }
}
