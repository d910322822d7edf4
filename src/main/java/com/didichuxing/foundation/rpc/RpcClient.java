package com.didichuxing.foundation.rpc;

/**
 * A client of one scheme, made by an {@link RpcClientFactory}; each request becomes a call.
 */
public interface RpcClient<Request extends RpcRequest, Response extends RpcResponse> {

    /** Returns a new call that sends the request when it is executed or enqueued. */
    RpcCall<Request, Response> newRpc(Request request);
}
