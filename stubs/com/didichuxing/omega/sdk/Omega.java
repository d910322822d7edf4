/*
 * Stand-in for the analytics SDK (not served by any registry). Each tracked event is written to the
 * log and kept in an in-process list that callers can read back; nothing is sent anywhere.
 */
package com.didichuxing.omega.sdk;

import android.util.Log;
import com.didichuxing.omega.sdk.common.record.Event;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Omega {

    private static final String TAG = "Omega";
    private static final List<Event> tracked = new ArrayList<>();

    private Omega() { }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        Log.i(TAG, event.getEventId() + " " + event.getAllAttrs());
        synchronized (tracked) {
            tracked.add(event);
        }
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    /** An error event: the tag, the throwable's class, message and stack trace. */
    public static void trackError(String tag, Throwable error) {
        Event event = new Event("omg_error");
        event.putAttr("tag", tag);
        event.putAttr("error", String.valueOf(error));
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        event.putAttr("trace", trace.toString());
        trackEvent(event);
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> getTrackedEvents() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }
}
