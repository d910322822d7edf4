package com.kf.universal.auth.api.verify.bean;

/**
 * The pay server's answer to BindUrl: errno 0 on success, else errmsg tells why.
 */
public class BindUrlBean {

    public int errno;
    public String errmsg;
}
