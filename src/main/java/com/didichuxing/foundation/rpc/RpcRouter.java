package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.net.Uri;

import com.didichuxing.foundation.net.UnsupportedSchemeException;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Picks the client factory for a URI's scheme among those the service loader lists.
 */
class RpcRouter {

    private final Context context;

    RpcRouter(final Context context) {
        this.context = context;
    }

    /** The first listed factory that supports the scheme makes the client. */
    RpcClient<? extends RpcRequest, ? extends RpcResponse> createClient(final Uri uri) {
        final String scheme = uri.getScheme();
        for (final RpcClientFactory factory : ServiceLoader.load(RpcClientFactory.class)) {
            if (factory.isSchemeSupported(scheme)) {
                return factory.newRpcClient(context);
            }
        }
        throw new UnsupportedSchemeException(scheme);
    }
}
