/*
 * Builds one flat map of metrics for a finished call from its CallRecord and hands it to the
 * reporter returned by Rabbit.INSTANCE.stat(). Values come from transCall when the record reports
 * isFromCache, otherwise from the current connection's EventRecord, and connection-only fields
 * such as protocol, local address and proxy are left out or neutral in the former case. An
 * exception while filling fields stops the filling, but the partial map, which by then holds the
 * url, is still reported. Anything thrown outside that block is printed, not rethrown.
 */
package com.didiglobal.rabbit.stat;

import android.text.TextUtils;

import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.util.AddressUtils;

import java.net.InetAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Request;

import org.json.JSONArray;

class StatReporter {
    static void report(final Call call, final Request request) {
        try {
            // Called from CallRecord.onCallEnd; catching Throwable keeps reporting failures from
            // reaching that caller.
            reportInternal(call, request);
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static void reportInternal(final Call call, final Request request) {
        final CallRecord callRecord = CallRecord.fromCall(call);
        // Nothing is reported when the call's request carries no CallRecord tag or request is
        // null.
        if (callRecord == null || request == null) {
            return;
        }
        final EventRecord eventRecord = callRecord.connection;
        final TransCall transCall = callRecord.getTransCall();
        final boolean fromCache = callRecord.isFromCache();

        final Map<String, Object> callArgs = new HashMap<>();
        callArgs.put("url", request.url().url().toString());

        // An exception in any put below drops the later keys, yet the map is still reported after
        // the catch.
        try {
            callArgs.put("stateCode", callRecord.getStateCode());
            callArgs.put("up", callRecord.getUpBytes());
            callArgs.put("down", callRecord.getDownBytes());
            callArgs.put("traceid", callRecord.getTraceId());
            callArgs.put("method", callRecord.getMethod());
            callArgs.put("reuseCon", eventRecord.getConnectionInfo().reuse ? 1 : 0);
            // EVENT_CALL_END when transCall was used, otherwise the index of the last event the
            // connection recorded.
            callArgs.put("conState", fromCache ? EventRecord.EVENT_CALL_END : eventRecord.getLastEventIndex());
            final Protocol protocol = fromCache ? null : eventRecord.getConnectionInfo().protocol;
            // Sends the Protocol enum's ordinal, or -1 when there is no protocol or the record
            // reports isFromCache.
            callArgs.put("proto", protocol != null ? protocol.ordinal() : -1);
            callArgs.put("conTimeStamp", callRecord.getConnectTimeStamp());
            // 1 only for a non-cache call whose connection reports isHostMatched; the remote ip is
            // added below only when this is 0.
            final int httpDns = (!fromCache && eventRecord.isHostMatched()) ? 1 : 0;
            callArgs.put("httpdns", httpDns);
            if (!fromCache && eventRecord.getConnectionInfo().localAddress != null) {
                callArgs.put("localIp", eventRecord.getConnectionInfo().localAddress != null ? "" + AddressUtils.format(eventRecord.getConnectionInfo().localAddress) : "");
            }

            if (httpDns == 0) {
                final InetAddress remoteAddress = eventRecord.getConnectionInfo().address;
                if (remoteAddress != null) {
                    callArgs.put("ip", remoteAddress != null ? "" + AddressUtils.format(remoteAddress) : "");
                }
            }

            final Proxy proxy = fromCache ? null : eventRecord.getConnectionInfo().proxy;
            if (!fromCache && proxy != null && proxy.type() != Proxy.Type.DIRECT) {
                callArgs.put("pxy", proxy != null ? "" + proxy : "");
            }
            callArgs.put("redirectNum", callRecord.getRedirectCount());
            callArgs.put("retryHDns", callRecord.isDnsRetry());
            callArgs.put("retry", callRecord.getRetryCount());

            // A missing llstate or dgCode is sent as the string "null" rather than left out.
            callArgs.put("llstate", transCall.getLlState() == null ? "null" : transCall.getLlState().getCode());
            callArgs.put("transDGCode", transCall.getDgCode() == null ? "null" : transCall.getDgCode().getCode());
            callArgs.put("transAckMs", transCall.getAckMs());

            callArgs.put("time", callRecord.getTime());
            callArgs.put("waitTime", callRecord.getWaitTime());

            // errorCode is 0 for canceled calls, transCall results or calls with no exception;
            // otherwise it is -1 and the exception itself goes under e.
            if (callRecord.isCanceled() || callRecord.isFromCache() || eventRecord.getException() == null) {
                callArgs.put("errorCode", 0);
            } else {
                callArgs.put("errorCode", -1);
                callArgs.put("e", eventRecord.getException());
            }

            final String result = callRecord.interceptors.describe();
            // icpCost is added only when the interceptor timing description is non-empty.
            if (!TextUtils.isEmpty(result)) {
                callArgs.put("icpCost", result);
            }

            // Example: two connections, one without an address, give a one-element array, sent as
            // its JSON text under failIPs.
            if (callRecord.connections.size() > 0) {
                final JSONArray jsonArray = new JSONArray();
                for (final EventRecord connection : callRecord.connections) {
                    final InetAddress address = connection.getConnectionInfo().address;
                    if (address != null) {
                        jsonArray.put(AddressUtils.format(address));
                    }
                }
                callArgs.put("failIPs", "" + jsonArray);
            }
        } catch (final Exception ignored) {
        }

        Rabbit.INSTANCE.stat().getReporter().report(callArgs);
    }

    static long clampNonNegative(final long value) {
        // Example: -5 gives 0 and 7 gives 7.
        return value < 0 ? 0 : value;
    }
}
