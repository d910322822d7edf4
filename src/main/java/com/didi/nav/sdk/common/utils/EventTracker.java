/*
 * Builds analytics events and sends them through OmegaSDK with a fluent builder. event, or its
 * aliases create and onEvent, starts a builder. put and its aliases collect attributes into a map.
 * send then copies the name, the network type and the attributes into a new Omega Event and tracks
 * it. A builder can be sent repeatedly, and each send uses the map as it stands at that moment.
 */
package com.didi.nav.sdk.common.utils;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    private EventTracker() {
    }

    public static EventBuilder event(String eventId) {
        return new EventBuilder(eventId);
    }

    public static EventBuilder create(String eventId) {
        return event(eventId);
    }

    public static EventBuilder onEvent(String eventId) {
        return event(eventId);
    }

    public static class EventBuilder {
        private final String eventName;
        /**
         * A later put with the same key replaces the earlier value. getParams returns this live
         * map itself, so changes made through it show up in the next send.
         */
        private final Map<String, Object> params = new HashMap<>();

        private EventBuilder(String eventId) {
            this.eventName = eventId;
        }

        public EventBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public EventBuilder addParam(String key, Object value) {
            return put(key, value);
        }

        public EventBuilder param(String key, Object value) {
            return put(key, value);
        }

        public EventBuilder putAll(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public void send() {
            final Event event = new Event(eventName);
            event.putNetType();
            event.putAllAttrs(params);
            OmegaSDK.trackEvent(event);
        }

        public void report() {
            send();
        }
    }
}
