package com.didichuxing.dfbasesdk.http;

import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

/**
 * The interceptor of the business gateway calls; it hands each request on unchanged.
 */
public class BizAccessInterceptor implements RpcInterceptor<RpcRequest, RpcResponse> {

    @Override
    public RpcResponse intercept(Chain<RpcRequest, RpcResponse> chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
