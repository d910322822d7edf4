package com.kf.universal.auth.api.verify.bean;

/**
 * The pay server's answer to UnionId: errno 0 on success, else errmsg tells why.
 */
public class UnionIdBean {

    public int errno;
    public String errmsg;
}
