package com.didichuxing.foundation.rpc;

import java.io.IOException;

/**
 * Callback-style client interfaces passed to RpcManager.createClient must extend this. Listener
 * reports only the exception on failure, while ResponseCallback also receives the failed request.
 */
public interface RpcCallbacks {

    /**
     * Callback interface for client.
     *
     * @see ResponseCallback
     */
    interface Listener<T> {

        /** Invoked if the response is received. */
        void onSuccess(T response);

        /** Invoked when the call failed. */
        void onFailure(IOException ioException);
    }

    /**
     * Client callbacks receiving the request failure or the call result.
     *
     * @param <T>
     *         type of {@link RpcResult}
     * @see Listener
     */
    interface ResponseCallback<T> {

        /**
         * Invoked when the request failed.
         *
         * @param rpcRequest
         *         the failed request
         */
        void onFailure(RpcRequest rpcRequest, IOException e);

        /**
         * Invoked with the result of the call.
         *
         * @param result
         *         Rpc Result encapsulation
         */
        void onResponse(RpcResult<T> result);
    }
}
