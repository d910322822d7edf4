package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcDescriptor;
import com.didichuxing.foundation.rpc.RpcRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP GET of a URL, with its headers.
 */
public class HttpRpcRequest implements RpcRequest {

    private final String url;
    private final Map<String, String> headers;

    private HttpRpcRequest(Builder builder) {
        url = builder.url;
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getName() {
        return url;
    }

    @Override
    public Object getPayload() {
        return null;
    }

    @Override
    public RpcDescriptor getDescriptor() {
        return null;
    }

    @Override
    public String toString() {
        return "GET " + url;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HttpRpcRequest build() {
            return new HttpRpcRequest(this);
        }
    }
}
