package com.kf.universal.auth.api.verify.bean;

/**
 * The pay server's answer to Verify: errno 0 on success, else errmsg tells why.
 */
public class VerifyBean {

    public int errno;
    public String errmsg;
    /** 0 = not verified. */
    public int status;
}
