package com.didichuxing.foundation.rpc;

/**
 * The result of a call, as handed to {@link RpcCallbacks.ResponseCallback#onResponse}.
 */
public class RpcResult<T> {
}
