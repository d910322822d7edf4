/*
 * Abstract contract through which the host app supplies the context and configuration objects that
 * Carrot.init reads. Subclasses must provide the context and the DNS, download and bridge
 * settings. They may also override the Rabbit defaults.
 */
package com.didiglobal.carrot;

import android.content.Context;

import com.didiglobal.carrot.dns.DnsConfig;
import com.didiglobal.rabbit.bridge.BridgeSettings;
import com.didiglobal.rabbit.bridge.DownloadConfig;
import com.didiglobal.rabbit.bridge.RabbitDefaults;

/**
 * 配置接口，Rabbit 配置项由外部指定
 */
public abstract class CarrotHost {

    /**
     * 返回 Application 上下文
     */
    public abstract Context getAppContext();

    /**
     * 返回 DnsConfig
     */
    public abstract DnsConfig getDnsConfig();

    /**
     * 返回 DownloadConfig
     */
    public abstract DownloadConfig getDownloadConfig();

    /**
     * 返回 BridgeSettings
     */
    public abstract BridgeSettings getBridgeSettings();

    /**
     * 返回 RabbitDefaults，默认实现使用默认的配置
     */
    public RabbitDefaults getRabbitDefaults() {
        // Shared default instance, returned unless a subclass overrides this method.
        return RabbitDefaults.DEFAULT;
    }
}
