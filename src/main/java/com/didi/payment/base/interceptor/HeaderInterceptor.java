package com.didi.payment.base.interceptor;

import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

/**
 * The pay calls' interceptor; no caller names a header, so it hands the request on.
 */
public class HeaderInterceptor implements RpcInterceptor<RpcRequest, RpcResponse> {

    @Override
    public RpcResponse intercept(Chain<RpcRequest, RpcResponse> chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
