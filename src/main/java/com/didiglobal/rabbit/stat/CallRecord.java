/*
 * Collects network statistics for a single OkHttp call and travels with the call as a tag on its
 * Request, so interceptors and the reporter find it through fromChain, fromCall or fromRetrofit.
 * Times are kept against baseTime, which setBaseTime also hands to the current connection's
 * EventRecord. Counts, bytes and trace ids are derived from connection, the connections list, host
 * and DNS IP sets, or from transCall once it has been used. onCallEnd stamps the start time and
 * passes the record's request to StatReporter.
 */
package com.didiglobal.rabbit.stat;

import android.os.SystemClock;

import com.didiglobal.rabbit.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;

public class CallRecord {
    private final String TAG = CallRecord.class.getSimpleName();
    private long startTime;
    private long endTime;
    private long baseTime;
    private final TransCall transCall = new TransCall();
    /**
     * The current EventRecord; unless transCall was used, byte counts, trace id, timestamps and
     * the reported exception all come from it.
     */
    EventRecord connection = new EventRecord(this);
    /**
     * Each entry adds one to getRetryCount, and the reporter lists their remote addresses as
     * failIPs.
     */
    List<EventRecord> connections = new ArrayList<>();
    public final TimingTree interceptors = new TimingTree();

    public Request request;

    private String method;
    private int stateCode;
    private EventListener eventListener;

    private final Set<String> hostRecords = new HashSet<>();
    private final Set<String> dnsIps = new HashSet<>();

    private boolean canceled;
    private boolean dnsRetry = false;

    void setBaseTime(final long baseTime) {
        this.baseTime = baseTime;
        // Gives connection the same value as its call start, matching the base later passed to its
        // toJson.
        this.connection.setCallStart(baseTime);
    }

    public void onCallEnd(final Call call) {
        // Only runs the first time (startTime 0) or when the cancel state differs from the
        // last run, so repeated calls are otherwise no-ops. An existing request is kept.
        if (startTime == 0 || call.isCanceled() != this.canceled) {
            connection.reset();
            // Falls back to call.request() only when nothing has been assigned to the public
            // request field.
            this.request = request == null ? call.request() : request;
            this.startTime = SystemClock.uptimeMillis();
            this.method = request.method();
            transCall.setStartTime(startTime);
            canceled = call.isCanceled();
            // Reports on every accepted run, so a call whose cancel state changes after its first
            // end is reported a second time.
            StatReporter.report(call, request);
        }
    }

    void onCallFailed(final Call call, final IOException ioe) {
        // The exception is stored before onCallEnd so the report built inside it sends errorCode
        // -1, unless the call counts as canceled or transCall was used.
        connection.setException(ioe);
        onCallEnd(call);
    }

    public void setStateCode(final int stateCode) {
        this.stateCode = stateCode;
    }

    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    void markCanceled(final Call call) {
        // Only sets the flag; a later onCallEnd with a non-canceled call then runs again because
        // the states now differ.
        canceled = true;
    }

    public void addHostRecord(final String host) {
        Logger.log(TAG, "hostRecord host = " + host);
        hostRecords.add(host);
    }

    public void addDnsIp(final String ip) {
        dnsIps.add(ip);
    }

    public void setDnsRetry(final boolean dnsRetry) {
        this.dnsRetry = dnsRetry;
    }

    public void setEventListener(final EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    /**
     * Example: baseTime 1000 and endTime 1250 give 250; if endTime was never set the result is
     * -baseTime.
     */
    public long getWaitTime() {
        return endTime - baseTime;
    }

    public long getTime() {
        // Before onCallEnd has run, startTime is still 0 and this returns -baseTime.
        return startTime - baseTime;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUpBytes() {
        // Uses transCall's count once it was used, else the sentBytes the connection recorded;
        // getDownBytes follows the same choice.
        return transCall.isUsed() ? transCall.getUpBytes() : connection.getCallTime().sentBytes;
    }

    public long getDownBytes() {
        return transCall.isUsed() ? transCall.getDownBytes() : connection.getRequestInfo().receivedBytes;
    }

    public String getMethod() {
        return method;
    }

    public int getStateCode() {
        return stateCode;
    }

    public boolean isFromCache() {
        return transCall.isUsed();
    }

    public EventRecord getConnection() {
        return connection;
    }

    public List<EventRecord> getConnections() {
        return connections;
    }

    public TransCall getTransCall() {
        return transCall;
    }

    public String getTraceId() {
        return isFromCache() ? transCall.getTraceId() : getConnection().getTag();
    }

    public static CallRecord fromChain(final Interceptor.Chain chain) {
        // Returns null when the request has no CallRecord tag, while getOrCreateFromChain returns
        // a new record that is not attached to the request.
        return chain.call().request().tag(CallRecord.class);
    }

    public static CallRecord getOrCreateFromChain(final Interceptor.Chain chain) {
        final CallRecord transRecord = chain.call().request().tag(CallRecord.class);
        return transRecord == null ? new CallRecord() : transRecord;
    }

    public static CallRecord fromCall(final Call call) {
        return call.request().tag(CallRecord.class);
    }

    public static CallRecord fromRetrofit(final retrofit2.Call call) {
        return call.request().tag(CallRecord.class);
    }

    public String getConnectTimeStamp() {
        return isFromCache() ? transCall.formatTimeStamp(baseTime) : connection.toJson(baseTime);
    }

    public int getRetryCount() {
        // Example: a transCall retry plus two entries in connections gives 1 + 2 = 3.
        return (transCall.hasRetry() ? 1 : 0) + connections.size();
    }

    public int getRedirectCount() {
        // Counts hosts or DNS IPs beyond the first, whichever is larger; 3 hosts and 2 IPs give
        // max(2, 1) = 2, and both sets empty give -1.
        return Math.max(hostRecords.size() - 1, dnsIps.size() - 1);
    }

    public boolean isCanceled() {
        // Also counts as canceled when the stored exception's message contains "Canceled", so a
        // failure recorded by onCallFailed can count without markCanceled.
        return canceled || (connection.getException() != null
                && connection.getException().getMessage() != null
                && connection.getException().getMessage().contains("Canceled"));
    }

    public boolean isDnsRetry() {
        return dnsRetry;
    }

    public Request getRequest() {
        return request;
    }
}
