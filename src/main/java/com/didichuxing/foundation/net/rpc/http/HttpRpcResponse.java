package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.Closeable;

import okhttp3.Response;

/**
 * The answer to an {@link HttpRpcRequest}; closing it frees the connection.
 */
public class HttpRpcResponse implements RpcResponse, Closeable {

    private final Response response;

    HttpRpcResponse(Response response) {
        this.response = response;
    }

    /** True for a 2xx status. */
    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /** The status line's reason, such as "404 Not Found". */
    public String getReason() {
        return response.code() + " " + response.message();
    }

    public String getHeader(String name) {
        return response.header(name);
    }

    public HttpEntity getEntity() {
        return new HttpEntity(response.body());
    }

    @Override
    public void close() {
        response.close();
    }
}
