package com.didichuxing.tracklib.component.http;

/**
 * A failed request's error code and message.
 */
public class ErrorBean {
    public int code;
    public String message;

    @Override
    public String toString() {
        return "ErrorBean{code=" + code + ", message=" + message + "}";
    }
}
