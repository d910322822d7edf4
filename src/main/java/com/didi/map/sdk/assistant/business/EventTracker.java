/*
 * Builds a named analytics event: put calls collect key-value parameters through chained calls,
 * and track passes the name and the collected map to OmegaSDK.trackEvent.
 */
package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    private EventTracker() {
    }

    public static EventBuilder create(String eventName) {
        return new EventBuilder(eventName);
    }

    public static class EventBuilder {
        private final Map<String, Object> params = new HashMap<>();
        private final String eventName;

        private EventBuilder(String eventName) {
            this.eventName = eventName;
        }

        public EventBuilder put(String key, Object value) {
            // A repeated key replaces the earlier value, as in any HashMap.
            params.put(key, value);
            return this;
        }

        /**
         * Parameters put after a track call stay in the same map and are sent along on the next
         * track.
         */
        public void track() {
            OmegaSDK.trackEvent(eventName, params);
        }
    }
}
