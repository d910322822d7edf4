/*
 * Declares three RPC endpoints that share one path prefix and one interceptor, so every call goes
 * through the same request handling. Each method takes a typed JSON body, a map of extra query
 * parameters and a listener, and its result is delivered on the main thread. The returned Object
 * is whatever the RPC framework hands back for the call.
 */
package com.didichuxing.security.eid.gateway;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.codec.StringParser;
import com.didichuxing.foundation.gson.GsonConverter;
import com.didichuxing.foundation.gson.JsonResponseParser;
import com.didichuxing.foundation.net.rpc.http.annotation.ContentType;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.annotation.Body;
import com.didichuxing.foundation.rpc.annotation.Decoder;
import com.didichuxing.foundation.rpc.annotation.ExecuteOn;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryMap;
import com.didichuxing.foundation.rpc.annotation.Response;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.security.eid.bean.EidSessionIdParam;
import com.didichuxing.security.eid.bean.GuideParam;
import com.didichuxing.security.eid.bean.GuideResult;
import com.didichuxing.security.eid.bean.RecordParam;
import com.didichuxing.security.eid.bean.SessionIdResult;

import java.util.Map;

/**
 * Applied at the interface level, so it wraps all three methods.
 */
@Interceptor(value = BizAccessInterceptor.class)
public interface RiskGatewayApi extends RpcCallbacks {
    /**
     * The reply is parsed as JSON into a SessionIdResult for the listener.
     */
    @Path("/sec/risk-gateway/common/dd_eid_apply_sessionid")
    @ContentType("application/json")
    @Decoder(GsonConverter.class)
    @Response(JsonResponseParser.class)
    Object applySessionId(
            @Body("")
            EidSessionIdParam body,
            @QueryMap("")
            Map<String, Object> param,
            @ExecuteOn(ThreadType.MAIN)
            Listener<SessionIdResult> callbacks
    );

    /**
     * Same shape as applySessionId, but yields a GuideResult.
     */
    @Path("/sec/risk-gateway/common/dd_eid_guide")
    @ContentType("application/json")
    @Decoder(GsonConverter.class)
    @Response(JsonResponseParser.class)
    Object guide(
            @Body("")
            GuideParam body,
            @QueryMap("")
            Map<String, Object> param,
            @ExecuteOn(ThreadType.MAIN)
            Listener<GuideResult> callbacks
    );

    /**
     * Unlike the other two calls, the reply goes through a string parser, so the listener gets the
     * raw response text rather than a JSON-mapped object.
     */
    @Path("/sec/risk-gateway/common/dd_eid_record")
    @ContentType("application/json")
    @Decoder(GsonConverter.class)
    @Response(StringParser.class)
    Object record(
            @Body("")
            RecordParam body,
            @QueryMap("")
            Map<String, Object> param,
            @ExecuteOn(ThreadType.MAIN)
            Listener<String> callbacks
    );
}
