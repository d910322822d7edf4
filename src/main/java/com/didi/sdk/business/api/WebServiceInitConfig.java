package com.didi.sdk.business.api;

/**
 * What the hybrid (web) SDK is started with: the app's mode-setting and online services.
 */
public interface WebServiceInitConfig {

    Object getModeSettingService();

    Object getOnlineService();
}
