/* Stand-in for the map engine SDK's traffic event on the map: its id and type code. */
package com.didi.map.core.element;

public class TrafficEventElement {

    private final long eventId;
    private final int eventType;

    public TrafficEventElement(long eventId, int eventType) {
        this.eventId = eventId;
        this.eventType = eventType;
    }

    public long getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }
}
