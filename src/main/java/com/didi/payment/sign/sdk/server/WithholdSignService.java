/*
 * Declares four remote calls under the shared /web_wallet/passenger base path, each sending a
 * String-to-Object parameter map and reporting back through a typed listener. The timeout and
 * HeaderInterceptor are declared once on the interface rather than on each method, while every
 * method repeats the same Gson serializer and deserializer pair. Callers build the map themselves,
 * since no method checks or fills in its contents.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Dispatch;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Converter;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Serializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.util.Map;

/**
 * The 30000L value is declared only here; no method overrides it with its own Timeout.
 */
@Timeout(30000L)
@Path("/web_wallet/passenger")
@Interceptor(HeaderInterceptor.class)
public interface WithholdSignService extends RpcCallbacks{
    /**
     * The listener argument is marked for dispatch on ThreadType.MAIN, the same as in the other
     * three methods.
     */
    @Path("/withholdSignInfo")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object querySignInfo(@Param("") Map<String, Object> param, @Dispatch(ThreadType.MAIN) Listener<SignStatus> listener);

    /**
     * The reply is read as a SignResult, unlike the two status calls, so its listener needs a
     * different type parameter.
     */
    @Path("/withholdSign")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object requestSign(@Param("") Map<String, Object> param, @Dispatch(ThreadType.MAIN) Listener<SignResult> listener);

    /**
     * Cancellation has its own result type, SignCancelResult, with no status type shared with the
     * other calls.
     */
    @Path("/withholdCancel")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object cancelSign(@Param("") Map<String, Object> param, @Dispatch(ThreadType.MAIN) Listener<SignCancelResult> listener);

    /**
     * This call delivers a SignStatus, the same type as querySignInfo, so one Listener<SignStatus>
     * can handle both the first query and later polls.
     */
    @Path("/withholdPollingQuery")
    @Converter(GsonDeserializer.class)
    @Serializer(GsonSerializer.class)
    Object pollSignStatus(@Param("") Map<String, Object> param, @Dispatch(ThreadType.MAIN) Listener<SignStatus> listener);
}
