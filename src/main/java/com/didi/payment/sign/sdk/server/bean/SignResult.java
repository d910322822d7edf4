package com.didi.payment.sign.sdk.server.bean;

/**
 * The pay server's answer to a sign call: errno 0 on success, else errmsg tells why.
 */
public class SignResult {

    public int errno;
    public String errmsg;
}
