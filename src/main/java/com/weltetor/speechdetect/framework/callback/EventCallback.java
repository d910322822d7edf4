/*
 * Receives named events with an optional message and a byte range.
 */
package com.weltetor.speechdetect.framework.callback;

public interface EventCallback {
    void onEvent(String name, String message, byte[] data, int offset, int length);
}
