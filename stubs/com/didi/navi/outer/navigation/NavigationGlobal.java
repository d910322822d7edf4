/*
 * Stand-in for the navigation engine's global state (no registry serves the engine): the order
 * and event id of the navigation under way, set when a navigation starts.
 */
package com.didi.navi.outer.navigation;

import java.util.UUID;

public final class NavigationGlobal {

    private static volatile String orderId;
    private static volatile String eventId;

    private NavigationGlobal() { }

    /** A navigation for the order starts; it gets a new event id. */
    public static void startNavigation(String order) {
        orderId = order;
        eventId = UUID.randomUUID().toString();
    }

    /** The order of the navigation under way; null before one starts. */
    public static String getOrderId() {
        return orderId;
    }

    /** The event id of the navigation under way; null before one starts. */
    public static String getEventId() {
        return eventId;
    }
}
