/*
 * Records per-call network timing for OkHttp calls. attachCallRecord stores a CallRecord in the
 * call's request tags. Each lifecycle hook then finds that record through obtainCallRecord and
 * stamps its event with SystemClock uptime. Events build up on the record's current connection;
 * when an event code repeats, that connection is moved into the record's list and a copy
 * continues. Some hooks also store a handshake, an exception, a response or byte counts.
 * attachCallRecord must run first, or later hooks only touch throwaway records.
 */
package com.didiglobal.rabbit.stat;

import android.os.SystemClock;

import com.peltelin.driver.util.AddressUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CallTimingTracker {

    /**
     * Reflective handle on Request's private tags field, looked up once when the class loads; it
     * stays null if the field is absent, which makes attachCallRecord throw on every call.
     */
    private static Field tagField;

    static {
        try {
            tagField = Request.class.getDeclaredField("tags");
            tagField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    public void attachCallRecord(Call call, EventListener eventListener) {
        if (tagField == null) {
            throw new RuntimeException("FirstInterceptor tagField reflect failed!");
        }
        try {
            CallRecord callRecord = new CallRecord();
            // uptimeMillis is used as the base, so timings are unaffected by wall-clock changes
            // and exclude deep sleep.
            callRecord.setBaseTime(SystemClock.uptimeMillis());
            callRecord.setEventListener(eventListener);
            // Request's public API cannot add a tag to an existing instance, so a rebuilt copy
            // carries the tag and only its tags map is moved across; the call keeps its own
            // request object.
            Request wrapRequest = call.request().newBuilder().tag(CallRecord.class, callRecord).build();
            // copy the tags of the rebuilt request into the call's original request
            tagField.set(call.request(), tagField.get(wrapRequest));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // The failure is rethrown because without the tag every later hook would record into a
            // detached record.
            throw new RuntimeException("FirstInterceptor tagField set failed!", e);
        }
    }

    public void proxySelectStart(Call call, HttpUrl url) {
        obtainCallRecord(call, EventRecord.EVENT_PROXY_SELECT_START);
    }

    public void proxySelectEnd(Call call, HttpUrl url, List<Proxy> proxies) {
        obtainCallRecord(call, EventRecord.EVENT_PROXY_SELECT_END);
    }

    public void dnsStart(Call call, String domainName) {
        obtainCallRecord(call, EventRecord.EVENT_DNS_START)
                .addDnsIp(domainName);
    }

    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_DNS_END);
        // Only the first resolved address is examined; an empty list leaves the DNS retry flag
        // untouched.
        if (inetAddressList.size() > 0) {
            InetAddress addr = inetAddressList.get(0);
            // compare the resolved host name with the domain looked up for the address
            if (AddressUtils.getDomainByAddress(addr) != null) {
                String hostString = addr.getHostName();
                String AddressToDomain = AddressUtils.getDomainByAddress(addr);
                callRecord.setDnsRetry(hostString.equals(AddressToDomain));
            }

        }
    }

    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        obtainCallRecord(call, EventRecord.EVENT_CONNECT_START);
    }

    public void secureConnectStart(Call call) {
        obtainCallRecord(call, EventRecord.EVENT_SECURE_CONNECT_START);
    }

    public void secureConnectEnd(Call call, Handshake handshake) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_SECURE_CONNECT_END);
        // A null handshake leaves the connection's handshake unset while the event is still
        // recorded.
        if (handshake != null) {
            callRecord.connection.setHandshake(handshake);
        }
    }

    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        obtainCallRecord(call, EventRecord.EVENT_CONNECT_END);
    }

    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_CONNECT_FAILED);
        callRecord.connection.setException(ioe);
        callRecord.connection.setRoute(inetSocketAddress, proxy, protocol);
    }

    public void connectionAcquired(Call call, Connection connection) {
        obtainCallRecord(call, EventRecord.EVENT_CONNECTION_ACQUIRED);
        // Passes the URL host as the address label and records a second event,
        // EVENT_CONNECTION_FOUND, right after the first.
        connectionFound(call, connection, call.request().url().host());
    }

    /**
     * Static so it can be reached without a tracker instance; a null connection still records the
     * event but attaches nothing.
     */
    public static void connectionFound(Call call, Connection connection, String ip) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_CONNECTION_FOUND);
        if (connection != null) callRecord.connection.connectionAcquired(connection, callRecord, ip);
    }

    public void recordRequestId(Call call) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_REQUEST_ID);
        // With no request on the record, the event is still stamped but no request id tag is set.
        if (callRecord.request != null) {
            callRecord.getConnection().setTag(callRecord.request.header("didi-header-rid"));
        }
    }


    public void requestHeadersStart(Call call, Request request) {
        obtainCallRecord(call, EventRecord.EVENT_REQUEST_HEADERS_START);
    }


    public void requestBodyStart(Call call) {
        obtainCallRecord(call, EventRecord.EVENT_REQUEST_BODY_START);
    }

    public void requestBodyEnd(Call call, long byteCount) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_REQUEST_BODY_END);
        callRecord.connection.setCallTime(call, byteCount);
    }

    public void requestFailed(Call call, IOException ioe) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_REQUEST_FAILED);
        callRecord.connection.setException(ioe);
    }


    public void responseHeadersStart(Call call) {
        obtainCallRecord(call, EventRecord.EVENT_RESPONSE_HEADERS_START);
    }

    public void responseHeadersEnd(Call call, Response response) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_RESPONSE_HEADERS_END);
        callRecord.getConnection().setResponse(response);
    }

    public void responseBodyStart(Call call) {
        obtainCallRecord(call, EventRecord.EVENT_RESPONSE_BODY_START);
    }

    public void responseBodyEnd(Call call, long byteCount) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_RESPONSE_BODY_END);
        callRecord.connection.setRequestTime(call, byteCount);
    }

    public void responseFailed(Call call, IOException ioe) {
        CallRecord callRecord = obtainCallRecord(call, EventRecord.EVENT_RESPONSE_FAILED);
        callRecord.connection.setException(ioe);
    }

    public void callEnd(Call call) {
        obtainCallRecord(call, EventRecord.EVENT_CALL_END).onCallEnd(call);
    }

    public void callFailed(Call call, IOException ioe) {
        obtainCallRecord(call, EventRecord.EVENT_CALL_END).onCallFailed(call, ioe);
    }

    public void releaseCall(Call call) {
        // Looks the record up directly instead of through obtainCallRecord, so cancelling stamps
        // no timing event and an untagged call is ignored.
        CallRecord callRecord = CallRecord.fromCall(call);
        if (callRecord != null) {
            callRecord.markCanceled(call);
        }
    }

    /**
     * Returns the call's record after stamping state with the current uptime. If the current
     * connection already holds that state, for example EVENT_DNS_START seen twice, the connection
     * is archived into connections and the state code takes its last event index.
     * copyEvents(state) then starts the next connection before the stamp. A call with no attached
     * record gets a new, unattached CallRecord, so callers never see null, but its events are
     * lost.
     */
    static CallRecord obtainCallRecord(Call call, int state) {
        CallRecord callRecord = CallRecord.fromCall(call);
        if (callRecord != null) {
            if (callRecord.connection.hasEvent(state)) {
                //record
                callRecord.connections.add(callRecord.connection);
                callRecord.setStateCode(callRecord.connection.getLastEventIndex());
                //new
                callRecord.connection = callRecord.connection.copyEvents(state);
            }
            callRecord.connection.recordEvent(state, SystemClock.uptimeMillis());
        } else {
            callRecord = new CallRecord();
        }
        return callRecord;
    }
}
