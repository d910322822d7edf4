/*
 * Supplies start and end zoom levels for the recommend and fence features. Each getter passes an
 * Apollo toggle key, a field name and a hard-coded default to readZoomLevel, which returns the
 * experiment's value when it parses as an integer. Nothing is shared or cached between calls.
 */
package com.didi.sdk.foundation.map.xmaprouter.tracking;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Zoom level configuration read from Apollo.
 */
public class ZoomLevelConfig {

    /**
     * Both keys are read through the same android_start and android_end fields.
     */
    private static final String RECOMMEND_ZOOM_KEY = "xmap_zoom_level_for_recommend";
    private static final String FENCE_ZOOM_KEY = "xmap_zoom_level_for_fence";

    private static final int DEFAULT_RECOMMEND_START_ZOOM = 10;
    private static final int DEFAULT_RECOMMEND_END_ZOOM = 21;
    private static final int DEFAULT_FENCE_START_ZOOM = 8;
    private static final int DEFAULT_FENCE_END_ZOOM = 21;

    public static int getRecommendStartZoom() {
        return readZoomLevel(RECOMMEND_ZOOM_KEY, "android_start", DEFAULT_RECOMMEND_START_ZOOM);
    }

    public static int getRecommendEndZoom() {
        return readZoomLevel(RECOMMEND_ZOOM_KEY, "android_end", DEFAULT_RECOMMEND_END_ZOOM);
    }

    public static int getFenceStartZoom() {
        return readZoomLevel(FENCE_ZOOM_KEY, "android_start", DEFAULT_FENCE_START_ZOOM);
    }

    public static int getFenceEndZoom() {
        return readZoomLevel(FENCE_ZOOM_KEY, "android_end", DEFAULT_FENCE_END_ZOOM);
    }

    /**
     * Any value Integer.parseInt rejects, such as "abc" or "12.5", returns defaultVal instead.
     */
    private static int readZoomLevel(String key, String field, int defaultVal) {
        IToggle toggle = ApolloSdk.getToggle(key);
        IExperiment experiment;
        String levelStr;
        if (toggle.allow()
                && (experiment = toggle.getExperiment()) != null) {
            levelStr = experiment.getParam(field, String.valueOf(defaultVal));
        } else {
            // An empty string always fails parsing, so a disallowed toggle or missing experiment
            // ends in the catch and returns defaultVal.
            levelStr = "";
        }
        try {
            return Integer.parseInt(levelStr);
        } catch (Exception ignored) {
            // unparsable or missing value: use the default
            return defaultVal;
        }
    }
}
