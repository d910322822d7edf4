package com.didi.sdk.foundation.net;

/**
 * Told the end of a NetClient request: the answer parsed into T, or the error (the server's answer,
 * or errno -1 and the cause when there was none).
 */
public interface NetRequestCallback<T> {

    void onReceiveResponse(String requestId, T response);

    void onReceiveError(String requestId, BaseNetResponse response);
}
