package com.peltelin.driver.app;

import android.app.Application;
import com.didi.onehybrid.HybridModules;
import com.didi.payment.base.utils.PayHostUtil;
import com.didi.payment.server.PayServer;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.push.MessageApi;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.core.broadorder.push.BroadOrderPushListeners;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.sdk.foundation.drn.core.DriverDRNApollo;
import com.didi.sdk.logging.LogManager;
import com.didi.sdk.logging.LoggerConfig;
import com.didi.tools.performance.safemode.SafetyModeInitializer;
import com.didichuxing.afanty.omegasdk.util.SdkInitializer;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.foundation.rpc.RpcManager;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.eid.config.ApiConfig;
import com.didichuxing.security.safecollector.DeviceInfoCollector;
import com.didiglobal.carrot.Carrot;
import com.kf.universal.base.hybrid.PayHybridModule;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordInitHelper;
import com.peltelin.driver.app.third.drn.DRNInitHelper;
import com.peltelin.driver.app.third.hybrid.HybridInitHelper;
import com.sdk.poibase.MapPerfTracker;
import com.veltefen.idocr.nfc.ReaderConfig;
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
        CommonParams.getInstance().setMainHost(getString(R.string.main_host));
        CommonParams.getInstance().setAcceptHost(getString(R.string.accept_host));
        ApolloSdk.init(this, R.raw.apollo_toggles);
        OmegaSDK.init(this);
        MapPerfTracker.getInstance().recordAppLaunch(MapPerfTracker.COLD);
        DeviceInfoCollector.init(this);
        SdkInitializer.initOmegaSdk(this);
        ApiConfig.baseUrl = getString(R.string.eid_gateway_url);
        ReaderConfig.ipAddress = getString(R.string.card_reader_host);
        SafetyModeInitializer.getInstance().initialize(this);
        // Carrot starts once per process (a second init throws); a process makes one Application,
        // but a test run makes one per test in the same process.
        if (Carrot.getContext() == null) {
            Carrot.init(new DriverCarrotHost(this));
        }
        NetworkManager.getInstance().init(this);
        // The pay server is not rebuilt: its stand-in runs on this machine, and the pay hosts
        // point at it.
        String payServer = PayServer.start();
        PayHostUtil.setHost(payServer);
        RpcManager.setHostAddress("pay.service.example", payServer);
        RpcManager.setHostAddress("common.service.example", payServer);
        HybridModules.register(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule.class);
        AudioRecordInitHelper.init(this);
        DriverDRNApollo.init();
        DRNInitHelper.init(this);
        HybridInitHelper.Companion.init();
        MessageApi messageApi = ServiceLoader.load(MessageApi.class).get();
        messageApi.addListener(new PushConfig.Builder().app(this).pushHost(getString(R.string.push_host)).build());
        messageApi.start();
        BroadOrderPushListeners.register(messageApi);
        Config.setLocationServer(getString(R.string.location_server_url));
        TrackManager.init();
        LocationHolder.getInstance().start(this);
    }
}
