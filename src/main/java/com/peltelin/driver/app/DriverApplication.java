package com.peltelin.driver.app;

import android.app.Application;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.foundation.drn.core.DriverDRNApollo;
import com.didi.sdk.foundation.push.didi.DidiPushManager;
import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.LoggerConfig;
import com.didi.tools.performance.safemode.SafetyModeInitializer;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didiglobal.carrot.Carrot;
import com.peltelin.driver.R;
import jalmevia.NetworkManager;

/**
 * The driver app's Application: sets each part going, in the order the parts need.
 */
public class DriverApplication extends Application {

    @Override
    public void onCreate() {
        LogManager.init(this, LoggerConfig.newBuilder().build());
        super.onCreate();
        AppConfig.init(this);
        BusinessApi.getInstance().init(this);
        CommonParams.getInstance().init(this);
        ApolloSdk.init(this, R.raw.apollo_toggles);
        OmegaSDK.init(this);
        SafetyModeInitializer.getInstance().initialize(this);
        // Carrot starts once per process (a second init throws); a process makes one Application,
        // but a test run makes one per test in the same process.
        if (Carrot.getContext() == null) {
            Carrot.init(new DriverCarrotHost(this));
        }
        NetworkManager.getInstance().init(this);
        DriverDRNApollo.init();
        DidiPushManager.start(new PushConfig.Builder().app(this).pushHost(getString(R.string.push_host)).build());
    }
}
