/*
 * Queues session events onto one shared background thread, so onEvent runs later and in posting
 * order. Every overload feeds the first post: JSON is turned into its string, and missing byte
 * data becomes null, 0, 0. clear drops events that are still pending.
 */
package com.weltetor.speechdetect.framework.callback;

import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONObject;

public class EventDispatcher {

    // Events are delivered on a dedicated background thread
    static Handler handler;

    static {
        // The thread is started once, when the class loads, and is never quit, so its looper stays
        // alive for the whole process.
        HandlerThread thread = new HandlerThread("msg-owner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(final Session session, final String name, final String message, final byte[] data, final int offset, final int length) {
        // A null session is dropped here, before anything is queued.
        if (session == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The array reference is captured, not copied, so changes the caller makes before
                // this runs reach the receiver.
                session.onEvent(name, message, data, offset, length);
            }
        });
    }

    public static void post(final Session session, final String name, final JSONObject data, final byte[] rdata, final int offset, final int length) {
        post(session, name, data == null ? null : data.toString(), rdata, offset, length);
    }

    public static void post(final Session session, final String name, final String data) {
        post(session, name, data, null, 0, 0);
    }

    public static void post(final Session session, final String name, final JSONObject jo) {
        post(session, name, jo, null, 0, 0);
    }

    public static void post(final Session session, final String name) {
        // The cast picks the String overload, because a bare null would match both it and the
        // JSONObject one.
        post(session, name, (String) null);
    }

    public static void clear() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

}
