/*
 * Static entry point whose three methods each pass their arguments unchanged to the matching
 * LaunchTracker method; it holds no state of its own.
 */
package com.didi.tools.performance;

import com.didi.tools.performance.launch.LaunchTracker;

import java.util.Map;

public class PerformanceTracker {

    public static void recordLaunchInfo(Map<String, Object> launchInfo) {
        LaunchTracker.recordLaunchInfo(launchInfo);
    }

    public static void recordLaunchDuration(String cost, long t) {
        LaunchTracker.recordLaunchDuration(cost,t);
    }

    public static void recordPageInfo(Map<String, Object> pageInfo) {
        LaunchTracker.recordPageInfo(pageInfo);
    }

}
