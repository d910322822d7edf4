/*
 * Records the timing and outcome of one connection attempt within a call: event ids are stored
 * against timestamps, along with connection, handshake, request and response details. recordEvent
 * stores each timestamp and remembers the most recent id. copyEvents seeds a new record with the
 * earlier timestamps. connectionAcquired compares this record's connect start with the last record
 * in the CallRecord's connection list to tell a reused connection from a new one. toJson turns the
 * timings into offsets from a capture time.
 */
package com.didiglobal.rabbit.stat;

import android.text.TextUtils;

import com.peltelin.driver.util.AddressUtils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

public class EventRecord {

    /**
     * Ids follow the order of a call's lifecycle, because hasEvent compares them numerically;
     * toJson emits only ids 1 to 19, so the failure ids 20 to 22 never reach the JSON.
     */
    static final int EVENT_REQUEST_BODY_START = 13;
    static final int EVENT_REQUEST_FAILED = 21;
    static final int EVENT_PROXY_SELECT_END = 2;
    static final int EVENT_RESPONSE_BODY_START = 17;
    static final int EVENT_CONNECTION_ACQUIRED = 9;
    static final int EVENT_CONNECTION_FOUND = 10;
    static final int EVENT_DNS_END = 4;
    static final int EVENT_RESPONSE_HEADERS_START = 15;
    static final int EVENT_CALL_END = 19;
    static final int EVENT_DNS_START = 3;
    static final int EVENT_REQUEST_HEADERS_START = 12;
    static final int EVENT_RESPONSE_HEADERS_END = 16;
    static final int EVENT_CONNECT_END = 8;
    static final int EVENT_CONNECT_START = 5;
    static final int EVENT_SECURE_CONNECT_START = 6;
    static final int EVENT_SECURE_CONNECT_END = 7;
    static final int EVENT_REQUEST_BODY_END = 14;
    static final int EVENT_RESPONSE_BODY_END = 18;
    static final int EVENT_CALL_START = 0;
    static final int EVENT_RESPONSE_FAILED = 22;
    static final int EVENT_CONNECT_FAILED = 20;
    static final int EVENT_REQUEST_ID = 11;
    static final int EVENT_PROXY_SELECT_START = 1;

    CallRecord stats;
    private EventRecord parent = null;
    private NetStats.CallTime callTime;
    private NetStats.HandshakeInfo handshakeInfo;
    private NetStats.ConnectionInfo connectionInfo;
    private NetStats.RequestInfo requestInfo;
    private int responseCode;
    private IOException exception;
    private String tag;
    private boolean hostMatched = false;
    /**
     * Keyed by event id; a value of -1 marks an event that copyEvents carried over but that never
     * happened.
     */
    private final Map<Integer, Long> eventTimes = new HashMap<>();
    // 记录到了那个event
    private int lastEventIndex = 0;


    EventRecord(CallRecord record) {
        this.stats = record;
    }

    void setCallStart(long timestamp) {
        this.eventTimes.put(EVENT_CALL_START, timestamp);
    }

    void reset() {
    }

    void setParent(EventRecord record) {
        parent = record;
    }

    /**
     * A repeated id overwrites its earlier timestamp, and lastEventIndex follows the latest call
     * even when the id is lower than one recorded before.
     */
    void recordEvent(int eventId, long timestamp) {
        this.eventTimes.put(eventId, timestamp);
        this.lastEventIndex = eventId;
    }

    void setHostMatched(boolean hostMatched) {
        this.hostMatched = hostMatched;
    }

    void setHandshake(Handshake handshake) {
        handshakeInfo = new NetStats.HandshakeInfo(handshake);
    }

    void setRoute(InetSocketAddress inetSocketAddress, Proxy p, Protocol protocol) {
        connectionInfo = new NetStats.ConnectionInfo(p, protocol, inetSocketAddress.getAddress());
    }

    void connectionAcquired(Connection connection, CallRecord callRecord, String inetSocketAddress) {
        boolean reuse = false;
        // With no connect start, or -1 copied from a parent, no new socket was opened, so the
        // connection counts as reused.
        Long eventTime = eventTimes.get(EVENT_CONNECT_START);
        if (eventTime == null || eventTime == -1) {
            reuse = true;
        } else if (callRecord.connections.size() > 0) {
            EventRecord lastCallRecord = callRecord.connections.get(callRecord.connections.size() - 1);
            Long lastEventTime = lastCallRecord.getEventTimes().get(EVENT_CONNECT_START);
            if (lastEventTime != null && lastEventTime != -1 && lastEventTime.longValue() == eventTime.longValue()) {
                reuse = true;
            }
        }
        connectionInfo = new NetStats.ConnectionInfo(connection, reuse);
        try {
            // hostMatched becomes true only when the supplied address string is non-empty and
            // differs from the resolved host name, and that host name equals the IP string,
            // meaning the address has no name beyond its IP. Any exception from the lookup is
            // swallowed and leaves hostMatched unchanged.
            if (!hostMatched && connectionInfo.address != null) {
                String host = connectionInfo.address.getHostName();
                String ip = AddressUtils.toIpString(connectionInfo.address);
                if (!TextUtils.isEmpty(inetSocketAddress)
                        && !TextUtils.isEmpty(host)
                        && !TextUtils.isEmpty(ip)
                        && !inetSocketAddress.equals(host)
                        && host.equals(ip)) {
                    hostMatched = true;
                }
            }
        } catch (Exception e) {

        }
    }

    void setCallTime(Call call, long callTime) {
        this.callTime = new NetStats.CallTime(callTime);
    }

    void setRequestTime(Call call, long callTime) {
        this.requestInfo = new NetStats.RequestInfo(callTime);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponse(Response response) {
        this.responseCode = response.code();
    }

    void setException(IOException exception) {
        this.exception = exception;
    }

    public IOException getException() {
        return exception;
    }

    public NetStats.ConnectionInfo getConnectionInfo() {
        // When nothing is set, a fresh empty default is built on each call and is never stored, so
        // callers never get null.
        return connectionInfo == null ? new NetStats.ConnectionInfo(null, null, null) : connectionInfo;
    }

    public NetStats.CallTime getCallTime() {
        return callTime == null ? new NetStats.CallTime(-1L) : callTime;
    }

    public NetStats.RequestInfo getRequestInfo() {
        return requestInfo == null ? new NetStats.RequestInfo() : requestInfo;
    }

    public String getTag() {
        return tag;
    }

    public NetStats.HandshakeInfo getHandshakeInfo() {
        return handshakeInfo;
    }

    /**
     * Relies on the id order: this is true for every id up to the last recorded one, even if that
     * particular event was never recorded.
     */
    boolean hasEvent(int eventId) {
        return lastEventIndex >= eventId;
    }

    public int getLastEventIndex() {
        return lastEventIndex;
    }

    public boolean isHostMatched() {
        return hostMatched;
    }

    /**
     * Copies ids 0 to eventTimeIndex - 1; copyEvents(5) copies ids 0 to 4, and gaps become -1.
     * Tag, connection, response and parent fields are not copied.
     */
    EventRecord copyEvents(int eventTimeIndex) {
        EventRecord record = new EventRecord(this.stats);
        for (int i = 0; i < eventTimeIndex; ++i) {
            Long timestamp = this.eventTimes.get(i);
            if (timestamp == null) {
                timestamp = -1L;
            }
            record.eventTimes.put(i, timestamp);
        }
        return record;
    }

    /**
     * The first element is the absolute catchTime, followed by 19 offsets for ids 1 to 19; id 0
     * appears only through catchTime. With catchTime 1000 and DNS start at 1030, the DNS slot gets
     * 30. A stored -1 takes the subtraction branch rather than the missing one.
     */
    public String toJson(long catchTime) {
        JSONArray events = new JSONArray();
        events.put(catchTime);
        for (int i = 1; i <= 19; i++) {
            Long t = eventTimes.get(i);
            if (t != null) {
                events.put(StatReporter.clampNonNegative(t - catchTime));
            } else {
                events.put(-1L);
            }
        }
        return events.toString();
    }


    public Map<Integer, Long> getEventTimes() {
        return eventTimes;
    }

    public EventRecord getParent() {
        return parent;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {

    }
}
