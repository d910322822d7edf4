package com.didi.payment.sign.sdk.server.bean;

/**
 * The withhold sign state the pay server answers: errno, errmsg and status.
 */
public class SignStatus {

    public int errno;
    public String errmsg;
    /** 0 = not signed. */
    public int status;
}
