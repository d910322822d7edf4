package com.didichuxing.foundation.rpc;

import android.content.Context;

/**
 * A factory makes clients for one or more URI schemes; isSchemeSupported should agree with
 * getSupportedSchemes.
 */
public interface RpcClientFactory {

    /** Retrieve scheme supported by this factory and its client for network messaging. */
    String[] getSupportedSchemes();

    /**
     * Returns true if this factory can make clients for scheme.
     *
     * @param scheme
     *         scheme name
     */
    boolean isSchemeSupported(String scheme);

    /**
     * Construct a new RPC client.
     *
     * @param uri
     *         context used to create the client
     * @return created client
     */
    RpcClient<? extends RpcRequest, ? extends RpcResponse> newRpcClient(Context uri);
}
