package com.didi.tools.performance.launch;

import com.didi.tools.performance.PerformanceKeys;
import com.didichuxing.omega.sdk.Omega;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the launch info (launch mode, importance, durations) and sends it as an analytics
 * event on each recorded duration; page info is sent as it comes.
 */
public class LaunchTracker {

    public static final Map<String, Object> launchInfo = Collections.synchronizedMap(new LinkedHashMap<>());

    public static void recordLaunchInfo(Map<String, Object> info) {
        launchInfo.putAll(info);
    }

    public static void recordLaunchDuration(String key, long duration) {
        Map<String, Object> event;
        synchronized (launchInfo) {
            launchInfo.put(key, duration);
            event = new HashMap<>(launchInfo);
        }
        Omega.trackEvent(PerformanceKeys.techDaggerLaunchKey, event);
    }

    public static void recordPageInfo(Map<String, Object> pageInfo) {
        Omega.trackEvent(PerformanceKeys.techDaggerPageKey, pageInfo);
    }
}
