/*
 * Defines a session that receives events and keeps registered callbacks, plus a nested Listener
 * that is also handed the session itself.
 */
package com.weltetor.speechdetect.framework.callback;

import org.json.JSONObject;

public interface Session {
    JSONObject emptyJson = new JSONObject();

    void onEvent(String name, String message, byte[] data, int offset, int length);

    void register(EventCallback eventCallback);

    void unregister(EventCallback eventCallback);

    interface Listener {
        void onEvent(String name, String message, byte[] data, int offset, int length);

        void onSession(Session session);
    }
}
