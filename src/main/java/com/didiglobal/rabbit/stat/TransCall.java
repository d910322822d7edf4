package com.didiglobal.rabbit.stat;

import org.json.JSONArray;

/**
 * A call carried over the long-lived link instead of an HTTP connection. This app has no such
 * link, so no call is carried ({@link #isUsed} is false) and its figures keep their defaults.
 */
public class TransCall {

    /** A state or error code of the link. */
    public interface Code {
        int getCode();
    }

    private long startTime;
    private boolean used;
    private long upBytes;
    private long downBytes;
    private String traceId;
    private boolean retry;
    private Code llState;
    private Code dgCode;
    private long ackMs;

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public boolean isUsed() {
        return used;
    }

    public long getUpBytes() {
        return upBytes;
    }

    public long getDownBytes() {
        return downBytes;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean hasRetry() {
        return retry;
    }

    public Code getLlState() {
        return llState;
    }

    public Code getDgCode() {
        return dgCode;
    }

    public long getAckMs() {
        return ackMs;
    }

    /** The base time, then the start as an offset from it. */
    public String formatTimeStamp(final long baseTime) {
        final JSONArray events = new JSONArray();
        events.put(baseTime);
        events.put(StatReporter.clampNonNegative(startTime - baseTime));
        return events.toString();
    }
}
