package com.didichuxing.foundation.rpc;

/**
 * The answer to an {@link RpcRequest}; each scheme's client gives its own kind.
 */
public interface RpcResponse {
}
