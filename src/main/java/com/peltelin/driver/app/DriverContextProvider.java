package com.peltelin.driver.app;

import android.content.Context;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * Hands the business parts the Application's Context.
 */
public class DriverContextProvider implements ContextProviderService {

    @Override
    public Context getAppContext() {
        return AppConfig.getAppContext();
    }
}
