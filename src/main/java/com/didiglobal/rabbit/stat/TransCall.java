package com.didiglobal.rabbit.stat;

import org.json.JSONArray;

/**
 * A call carried over the long-lived link instead of an HTTP connection. This app has no such
 * link, so no call is carried ({@link #isUsed} is false): no bytes, trace id, retry or link codes.
 */
public class TransCall {

    /** A state or error code of the link. */
    public interface Code {
        int getCode();
    }

    private long startTime;

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public boolean isUsed() {
        return false;
    }

    public long getUpBytes() {
        return 0;
    }

    public long getDownBytes() {
        return 0;
    }

    public String getTraceId() {
        return null;
    }

    public boolean hasRetry() {
        return false;
    }

    public Code getLlState() {
        return null;
    }

    public Code getDgCode() {
        return null;
    }

    public long getAckMs() {
        return 0;
    }

    /** The base time, then the start as an offset from it. */
    public String formatTimeStamp(final long baseTime) {
        final JSONArray events = new JSONArray();
        events.put(baseTime);
        events.put(StatReporter.clampNonNegative(startTime - baseTime));
        return events.toString();
    }
}
