package com.peltelin.driver.app;

import android.app.Application;

import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.LoggerConfig;

/**
 * The driver app's Application: sets each part going, in the order the parts need.
 */
public class DriverApplication extends Application {

    @Override
    public void onCreate() {
        LogManager.init(this, LoggerConfig.newBuilder().build());
        super.onCreate();
        AppConfig.init(this);
    }
}
