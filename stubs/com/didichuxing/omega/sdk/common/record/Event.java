/* Stand-in for the analytics SDK's event: an id and its attributes (see Omega). */
package com.didichuxing.omega.sdk.common.record;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import java.util.LinkedHashMap;
import java.util.Map;

public class Event {

    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** The active network's type as the attribute "net_type" (see OmegaSDK.getNetType). */
    public void putNetType() {
        attrs.put("net_type", OmegaSDK.getNetType());
    }

    public Object getAttr(String key) {
        return attrs.get(key);
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }
}
