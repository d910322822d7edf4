package com.didi.sdk.foundation.net;

import com.didichuxing.foundation.rpc.annotation.ThreadType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of NetClient: the server's "host:port" (empty for the main host), the path (the api),
 * its params and the thread its callback runs on.
 */
public final class NetRequest {

    final String host;
    final String path;
    final Map<String, Object> params;
    final ThreadType threadType;

    private NetRequest(Builder builder) {
        host = builder.host;
        path = builder.path;
        params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
        threadType = builder.threadType;
    }

    /** Two namings of the same setters: host/path/param and setApi/addParam(s). */
    public static final class Builder {
        private String host = "";
        private String path = "";
        private final Map<String, Object> params = new LinkedHashMap<>();
        private ThreadType threadType = ThreadType.MAIN;

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder setApi(String api) {
            return path(api);
        }

        public Builder param(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Builder addParam(String name, Object value) {
            return param(name, value);
        }

        public Builder addParams(Map<String, ?> values) {
            params.putAll(values);
            return this;
        }

        public Builder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
