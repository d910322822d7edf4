package com.didi.sdk.foundation.net;

/**
 * What every answer of the app's servers carries: errno 0 for success, else an error and its
 * message.
 */
public class BaseNetResponse {
    public int errno;
    public String errmsg;
}
