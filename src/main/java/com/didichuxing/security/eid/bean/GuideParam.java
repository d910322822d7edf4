package com.didichuxing.security.eid.bean;

/**
 * Gson bean of the eID risk gateway (RiskGatewayApi).
 */
public class GuideParam {
}
