package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.Omega;
import java.util.Collections;
import java.util.Map;

/**
 * The business parts' analytics: hands each event to the analytics SDK.
 */
public final class OmegaTracker {

    private static final OmegaTracker INSTANCE = new OmegaTracker();

    private OmegaTracker() { }

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId) {
        Omega.trackEvent(Omega.newEvent(eventId));
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    public void trackException(String tag, Throwable error) {
        Omega.trackError(tag, error);
    }

    /** A page-view event of the page (a screen or fragment). */
    public void register(Object page) {
        Omega.trackEvent("page_view", Collections.singletonMap("page", page.getClass().getName()));
    }
}
