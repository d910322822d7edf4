package com.didi.sdk.business.api.config;

/**
 * What the host app is told back by the business parts; HostInfo hands it out. A type only: no part
 * calls it yet.
 */
public interface HostCallback {
}
