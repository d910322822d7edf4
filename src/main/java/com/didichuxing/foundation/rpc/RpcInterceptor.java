package com.didichuxing.foundation.rpc;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Observes, modifies, and potentially short-circuits requests going out and the corresponding
 * responses coming back in. Requests can be processed by {@link #intercept(Chain)} or by the
 * OkHttp interceptor type returned from {@link #okInterceptor()}.
 */
public interface RpcInterceptor<Request extends RpcRequest, Response extends RpcResponse> {

    /**
     * Intercepts the request of the chain.
     *
     * @param chain
     *         the opportunity to intercept the request response.
     * @return the response transmits by {@code chain}.
     * @throws IOException
     *         if something went wrong.
     */
    @Deprecated
    Response intercept(Chain<Request, Response> chain)
            throws IOException;

    /**
     * Returns the OkHttp interceptor type to use for this interceptor.
     *
     * @return the OkHttp interceptor type, null if no needs.
     */
    default Class<? extends Interceptor> okInterceptor() {
        // Null by default, so implementations that only override intercept(Chain) need not name an
        // OkHttp interceptor type.
        return null;
    }

    /**
     * This interceptors current request chain.
     */
    interface Chain<Request, Response> {

        /** Return the current rpc request. */
        Request request();

        /**
         * Proceed to the next interceptor in the chain and return its
         * rpc response.
         *
         * @throws IOException
         *         if the request could not be executed.
         */
        Response proceed(Request rpcRequest)
                throws IOException;
    }
}
