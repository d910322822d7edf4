package com.didichuxing.foundation.rpc;

import java.io.IOException;

/**
 * getRequest is typed as RpcRequest, not the Request parameter, so callers needing the concrete
 * type must cast.
 */
public interface RpcCall<Request extends RpcRequest, Response extends RpcResponse> {

    /**
     * Returns the RPC request that initiated this call.
     */
    RpcRequest getRequest();

    /**
     * Invokes the request immediately, and blocks until the response can be processed or is in
     * error.
     *
     * @throws IOException
     *         if the request could not be executed.
     */
    Response execute()
            throws IOException;

    /**
     * Schedules the request to be executed at some point in the future.
     *
     * @param responseCallback
     *         the callback to be invoked when the response to this request is available.
     */
    Object enqueue(Callback<Request, Response> responseCallback);

    /**
     * Cancels the request.
     */
    void cancel();

    /**
     * The tag's type and origin are left to the implementation.
     */
    Object getTag();

    /**
     * Returns the client of this call.
     */
    RpcClient<Request, Response> getClient();

    /**
     * Unlike RpcCallbacks.Listener, failure here also delivers the request that failed.
     */
    interface Callback<Request, Response> {

        /**
         * Invoked when the response is received.
         *
         * @param response
         *         rpc response from server
         */
        void onSuccess(Response response);

        /**
         * Invoked when the call failed.
         *
         * @param rpcRequest
         *         the failed request
         * @param ioException
         *         network error
         */
        void onFailure(Request rpcRequest, IOException ioException);
    }
}
