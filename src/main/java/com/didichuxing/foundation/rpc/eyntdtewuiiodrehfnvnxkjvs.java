package com.didichuxing.foundation.rpc;

/**
 * The RPC callbacks type under its second name.
 */
public interface eyntdtewuiiodrehfnvnxkjvs extends RpcCallbacks {

    interface eyntdtewuiiodrehfnvnqyatxajav_2<T> extends Listener<T> {
    }
}
