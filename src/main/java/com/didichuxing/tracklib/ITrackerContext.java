package com.didichuxing.tracklib;

/**
 * The host's gateway credentials (see GatewayConfig.init).
 */
public interface ITrackerContext {
    String getAppKey();

    String getAppSecret();
}
