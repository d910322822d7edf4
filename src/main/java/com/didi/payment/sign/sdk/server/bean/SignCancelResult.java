package com.didi.payment.sign.sdk.server.bean;

/**
 * The pay server's answer to a cancel: errno 0 on success, else errmsg tells why.
 */
public class SignCancelResult {

    public int errno;
    public String errmsg;
}
