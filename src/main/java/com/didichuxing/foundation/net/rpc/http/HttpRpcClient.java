package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcClient;

import okhttp3.OkHttpClient;

/**
 * The RPC client of the http and https schemes, over an OkHttpClient.
 */
public class HttpRpcClient implements RpcClient<HttpRpcRequest, HttpRpcResponse> {

    private final OkHttpClient okHttpClient;

    public HttpRpcClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @Override
    public HttpRpc newRpc(HttpRpcRequest request) {
        return new HttpRpc(this, request);
    }
}
