package com.didichuxing.foundation.net.rpc.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcClientFactory;
import com.didiglobal.rabbit.Rabbit;

/**
 * Makes the clients of the http and https schemes, all over the app's one OkHttpClient (Rabbit's).
 * Listed in META-INF/services for the RPC router.
 */
public class HttpRpcClientFactory implements RpcClientFactory {

    private static final String[] SCHEMES = {"http", "https"};

    @Override
    public String[] getSupportedSchemes() {
        return SCHEMES.clone();
    }

    @Override
    public boolean isSchemeSupported(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public HttpRpcClient newRpcClient(Context context) {
        return new HttpRpcClient(Rabbit.INSTANCE.client());
    }
}
