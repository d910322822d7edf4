package com.didichuxing.security.eid.bean;

/**
 * Gson bean of the eID risk gateway's answer to applySessionId.
 */
public class SessionIdResult {
    public String sessionId;
}
