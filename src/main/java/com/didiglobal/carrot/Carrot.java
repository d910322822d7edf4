/*
 * Initializes the library once from a host-supplied configuration. It stores the host, prepares
 * config storage and platform state, and builds a Rabbit init config from fixed bridge objects and
 * host values. It then starts Rabbit, followed by DNS support. A second init call throws, and
 * getContext returns null until init has run.
 */
package com.didiglobal.carrot;

import android.content.Context;

import com.didiglobal.carrot.bridge.BridgeConfigImpl;
import com.didiglobal.carrot.dns.DnsInterceptor;
import com.didiglobal.carrot.dns.DnsSupport;
import com.didiglobal.carrot.platform.PlatformInfoImpl;
import com.didiglobal.carrot.platform.PlatformManager;
import com.didiglobal.carrot.store.ConfigStoreImpl;
import com.didiglobal.carrot.util.ContextHelper;
import com.didiglobal.carrot.util.LogUtil;
import com.didiglobal.rabbit.Rabbit;
import com.didiglobal.rabbit.bridge.BridgeConfig;
import com.didiglobal.rabbit.bridge.ConfigStore;
import com.didiglobal.rabbit.bridge.PlatformInfo;
import com.didiglobal.rabbit.bridge.RabbitInit;

/**
 * 主库初始化
 */
public class Carrot {
    private static final String TAG = "Carrot";

    private static final PlatformInfo platformInfo = new PlatformInfoImpl();
    private static final ConfigStore configStore = new ConfigStoreImpl();
    private static final BridgeConfig bridgeConfig = new BridgeConfigImpl();

    /**
     * Set only by init, and a non-null value marks the library as initialized.
     */
    private static CarrotHost host;

    public static synchronized void init(CarrotHost carrotHost) {

        // A repeat call throws even when passed the same host, and the first host is kept.
        if (host != null) {
            throw new RuntimeException("Carrot 不能重复初始化！");
        }

        // Assigned before the remaining steps, so if a later step throws, host stays set and init
        // cannot be retried.
        host = carrotHost;

        Context app = host.getAppContext();

        // Runs before the shared configStore instance is handed to Rabbit in the builder below.
        ConfigStoreImpl.init(app);

        PlatformManager.init();

        RabbitInit.Builder builder = new RabbitInit.Builder()
                .set(Carrot.platformInfo)
                .set(DnsSupport.createConfig(app, host.getDnsConfig()))
                .set(DnsSupport.isEnabled() ? new DnsInterceptor() : null)
                .set(carrotHost.getRabbitDefaults())
                .set(carrotHost.getDownloadConfig())
                .set(configStore)
                .set(bridgeConfig)
                .set(host.getBridgeSettings())
                .set(ContextHelper.create(app));

        LogUtil.i(TAG, "rabbit.init:::");

        Rabbit.INSTANCE.init(builder.build());

        // Called only after Rabbit has been initialized with the built config.
        DnsSupport.init();
    }

    public static Context getContext() {
        return host == null ? null : host.getAppContext();
    }

}
