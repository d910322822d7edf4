/*
 * Holds one shared switch between the online and test host sets and builds POI and API endpoint
 * addresses from whichever is active. The switch starts on online; the static useOnlineEnv and
 * useTestEnv flip it on the shared instance. Each getter reads the switch at call time, so a
 * change affects every address built afterwards but not strings already returned.
 */
package com.didi.map.sug;

/**
 * 管理服务地址
 *
 */
public class ServerConfig {

    private static final String POI_ONLINE_HOST = "https://poi-map.platform.example";
    private static final String POI_TEST_HOST = "https://map-poi.staging.example";

    private static final String API_ONLINE_HOST = "https://api.platform.example";
    private static final String COMMON_TEST_HOST = "https://common.staging.example";

    private static ServerConfig instance;
    private boolean online;

    private ServerConfig() {
        this.online = true;
    }

    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }

        return instance;
    }

    static public void useOnlineEnv() {
        getInstance().online = true;
    }

    public static void useTestEnv() {
        getInstance().online = false;
    }

    public boolean isOnline() {
        return online;
    }


    // POI
    public String getPoiHost() {
        if (online) {
            return POI_ONLINE_HOST;
        } else {
            return POI_TEST_HOST;
        }
    }

    public String getReverseGeoUrl() {
        // For example, after useTestEnv this yields the test POI host followed by /reversegeo.
        return getPoiHost() + "/reversegeo";
    }

    public String getTextSearchUrl() {
        return getPoiHost() + "/textsearch";
    }

    public String getRecommendUrl() {
        return getPoiHost() + "/recommend";
    }

    // API
    public String getApiHost() {
        if (online) {
            return API_ONLINE_HOST;
        } else {
            // On the test side the API host is the common test host rather than a separate
            // API-specific one.
            return COMMON_TEST_HOST;
        }
    }
}
