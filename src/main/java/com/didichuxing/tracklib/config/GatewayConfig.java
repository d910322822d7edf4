/*
 * Process-wide static settings for the gateway: URL, app key, app secret and headers. The
 * tracker-context init sets the key and secret, and the environment-context init sets the URL and
 * headers. Until the matching init runs, the key and secret are empty strings, the URL is the
 * default and the headers are null. KopBuilder reads the secret when it signs.
 */
package com.didichuxing.tracklib.config;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class GatewayConfig {
    public static final String defaultKopUrl = "https://safety.tracker.example:443/gateway?";
    public static final String osimKopUrl = "https://quality.tracker.example:443/kop_osim/gateway?";
    private static String kopUrl = defaultKopUrl;
    private static String appKey = "";
    private static String appSecret = "";
    private static Map<String, String> kopHeaders;

    public static String getKopUrl() {
        return kopUrl;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * A null key is ignored and the previous value is kept; an empty key is accepted.
     */
    private static void setAppKey(String key) {
        if (key != null) {
            appKey = key;
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    private static void setAppSecret(String secret) {
        if (secret != null) {
            appSecret = secret;
        }
    }

    private static void setKopUrl(String url) {
        // Unlike the key and secret, an empty URL is also ignored, so the default survives.
        if (!TextUtils.isEmpty(url)) {
            kopUrl = url;
        }
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    private static void setKopHeaders(Map<String, String> headers) {
        // Copies the map, so later changes to the caller's map are not seen here.
        kopHeaders = new HashMap<>(headers);
    }

    public static void init(ITrackerContext context) {
        if (context != null) {
            setAppKey(context.getAppKey());
            setAppSecret(context.getAppSecret());
        }
    }

    public static void init(IEnvContext context) {
        if (context != null) {
            setKopUrl(context.getUrlKop());
            setKopHeaders(context.getKopHeaders());
        }
    }
}
