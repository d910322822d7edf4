/* Stand-in for the analytics SDK's entry point; events go to Omega's in-process list. */
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import java.util.Map;
import java.util.UUID;

public final class OmegaSDK {

    private static final String PREFS_NAME = "omega_sdk";
    private static Context appContext;

    private OmegaSDK() { }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        OmegaConfig.IS_INIT = true;
    }

    /** The install's analytics id: a UUID made on first use and kept in prefs; "" before init. */
    public static synchronized String getOmegaId() {
        if (appContext == null) {
            return "";
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString("omega_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("omega_id", id).apply();
        }
        return id;
    }

    /** The active network's type name ("WIFI", "MOBILE"); "NONE" without one or before init. */
    public static String getNetType() {
        ConnectivityManager cm = appContext == null ? null
                : (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    public static void trackEvent(String eventId) {
        Omega.trackEvent(new Event(eventId));
    }

    public static void trackEvent(String eventId, Map<String, Object> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    /** An event with a label, kept as its "label" attribute when not empty. */
    public static void trackEvent(String eventId, String label, Map<String, Object> attrs) {
        Event event = new Event(eventId);
        if (label != null && !label.isEmpty()) {
            event.putAttr("label", label);
        }
        event.putAllAttrs(attrs);
        Omega.trackEvent(event);
    }

    public static void trackEvent(Event event) {
        Omega.trackEvent(event);
    }
}
