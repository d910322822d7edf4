package com.didichuxing.foundation.rpc.annotation;

/** Where a listener is called: the main thread, or the network thread that ran the call. */
public enum ThreadType {
    MAIN,
    WORKER
}
