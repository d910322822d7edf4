/*
 * Maps numeric route-type codes from navigation route info to string tags and voice-assistant wake
 * scenes. fromRouteInfo answers only for info that isValidRouteInfo accepts and returns null
 * otherwise. toTypeString and toWakeScene take a bare code and have their own fallbacks, so one
 * code can map differently. For example, 0 becomes "charge" in toTypeString but AVOID_JAM in
 * toWakeScene.
 */
package com.didi.nav.sdk.common.utils;

import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavRouteInfo;

public class RouteTypeUtils {
    public static final String FASTER_TYPE = "faster";
    public static final String AVOID_JAM_TYPE = "avoidjam";
    public static final String CHARGE_TYPE = "charge";
    public static final String AVOID_EVENT_TYPE = "avoidevent";

    // 路线类型：1 更快，2 躲避拥堵，3 充电，4 躲避事件
    public static String fromRouteInfo(NavRouteInfo info) {
        // Null info or an unaccepted category or type is rejected here, before routeType is read.
        if (!isValidRouteInfo(info)) {
            return null;
        } else if (info.routeType == 1) {
            return FASTER_TYPE;
        } else if (info.routeType == 2) {
            return AVOID_JAM_TYPE;
        } else if (info.routeType == 3) {
            return CHARGE_TYPE;
        } else if (info.routeType == 4) {
            return AVOID_EVENT_TYPE;
        }
        return null;
    }

    public static boolean isValidRouteInfo(NavRouteInfo info) {
        if (info == null) {
            return false;
        }

        // Only category 8 counts. Info of any other category is rejected even when its routeType
        // is 1 to 4.
        return info.category == 8
                && (info.routeType == 1
                || info.routeType == 2
                || info.routeType == 3
                || info.routeType == 4);
    }

    public static String toTypeString(int type) {
        if (type == 2) {
            return AVOID_JAM_TYPE;
        } else if (type == 1) {
            return FASTER_TYPE;
        } else if (type == 4) {
            return AVOID_EVENT_TYPE;
        } else {
            // Any code other than 1, 2 or 4 lands here, including 0, 3 and negative values.
            return CHARGE_TYPE;
        }
    }

    public static int toInconsistentFlag(DynamicRouteListener.TextParam textParam) {
        // Returns 1 when textParam is null or isInconsistentScence is false. It returns 0 only for
        // a non-null textParam whose flag is true.
        return textParam == null || !textParam.isInconsistentScence ? 1 : 0;
    }

    public static WakeScene toWakeScene(int type) {
        // Codes 0, 2 and 4 all give AVOID_JAM and 1 gives FAST_ROUTE. Code 3 and every other code
        // fall through to null, which callers must handle.
        if (type == 2 || type == 0 || type == 4) {
            return WakeScene.AVOID_JAM;
        } else if (type == 1) {
            return WakeScene.FAST_ROUTE;
        }
        return null;
    }
}
