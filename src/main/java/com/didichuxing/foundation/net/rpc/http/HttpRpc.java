package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP call of an {@link HttpRpcClient}. An enqueued call answers on the HTTP client's thread;
 * the response is closed once the callback returns.
 */
public class HttpRpc implements RpcCall<HttpRpcRequest, HttpRpcResponse> {

    private final HttpRpcClient client;
    private final HttpRpcRequest request;
    private final Call call;

    HttpRpc(HttpRpcClient client, HttpRpcRequest request) {
        this.client = client;
        this.request = request;
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        call = client.getOkHttpClient().newCall(builder.build());
    }

    @Override
    public RpcRequest getRequest() {
        return request;
    }

    @Override
    public HttpRpcResponse execute() throws IOException {
        return new HttpRpcResponse(call.execute());
    }

    @Override
    public Object enqueue(final Callback<HttpRpcRequest, HttpRpcResponse> callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (HttpRpcResponse rpcResponse = new HttpRpcResponse(response)) {
                    callback.onSuccess(rpcResponse);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e);
            }
        });
        return this;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public Object getTag() {
        return request;
    }

    @Override
    public RpcClient<HttpRpcRequest, HttpRpcResponse> getClient() {
        return client;
    }
}
