package com.kf.universal.auth.api.verify.bean;

/**
 * The pay server's answer to Identity: errno 0 on success, else errmsg tells why.
 */
public class IdentityBean {

    public int errno;
    public String errmsg;
    /** 0 = not verified. */
    public int status;
}
