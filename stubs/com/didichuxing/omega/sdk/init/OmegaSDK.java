/* Stand-in for the analytics SDK's entry point; events go to Omega's in-process list. */
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import java.util.Map;

public final class OmegaSDK {

    private OmegaSDK() { }

    public static void init(Context context) {
        OmegaConfig.IS_INIT = true;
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
