package com.peltelin.driver.app;

import android.app.Application;

/**
 * The driver app's Application: sets each part going, in the order the parts need.
 */
public class DriverApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
    }
}
