package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Reports the location SDK's faults and probes to analytics, and to its log.
 */
public final class ExceptionReporter {

    private static final Random RANDOM = new Random();

    private ExceptionReporter() {
    }

    private static void send(String event, Map<String, Object> attrs) {
        LocLog.log(event + " " + attrs);
        OmegaSDK.trackEvent(event, attrs);
    }

    public static void report(Throwable e, String where) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("where", where);
        attrs.put("error", String.valueOf(e));
        send("locsdk_exception", attrs);
    }

    public static void report(String message) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("error", message);
        send("locsdk_exception", attrs);
    }

    /** Whether a way of reading the cells worked, for one SIM. */
    public static void report(boolean success, String sim, String way) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("success", success);
        attrs.put("sim", sim);
        attrs.put("way", way);
        send("locsdk_cell_probe", attrs);
    }

    /** A GPS fix that the dispatched fixes lag behind. */
    public static void report(long gpsTime, long locationTime) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("gps_time", gpsTime);
        attrs.put("location_time", locationTime);
        send("locsdk_stale_location", attrs);
    }

    /** True for about percent in a hundred calls. */
    public static boolean shouldReport(int percent) {
        return RANDOM.nextInt(100) < percent;
    }
}
