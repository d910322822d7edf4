package com.didiglobal.rabbit.bridge;

import android.content.Context;

import com.didiglobal.carrot.dns.DnsConfig;

import okhttp3.Interceptor;

/**
 * What Rabbit is started with, gathered by its {@link Builder}.
 */
public final class RabbitInit {

    private final PlatformInfo platformInfo;
    private final DnsConfig dnsConfig;
    private final Interceptor interceptor;
    private final RabbitDefaults defaults;
    private final DownloadConfig downloadConfig;
    private final ConfigStore configStore;
    private final BridgeConfig bridgeConfig;
    private final BridgeSettings bridgeSettings;
    private final Context context;

    private RabbitInit(final Builder builder) {
        platformInfo = builder.platformInfo;
        dnsConfig = builder.dnsConfig;
        interceptor = builder.interceptor;
        defaults = builder.defaults;
        downloadConfig = builder.downloadConfig;
        configStore = builder.configStore;
        bridgeConfig = builder.bridgeConfig;
        bridgeSettings = builder.bridgeSettings;
        context = builder.context;
    }

    /** The interceptor every call goes through, or null. */
    public Interceptor getInterceptor() {
        return interceptor;
    }

    public static final class Builder {
        private PlatformInfo platformInfo;
        private DnsConfig dnsConfig;
        private Interceptor interceptor;
        private RabbitDefaults defaults = RabbitDefaults.DEFAULT;
        private DownloadConfig downloadConfig;
        private ConfigStore configStore;
        private BridgeConfig bridgeConfig;
        private BridgeSettings bridgeSettings;
        private Context context;

        public Builder set(final PlatformInfo platformInfo) {
            this.platformInfo = platformInfo;
            return this;
        }

        public Builder set(final DnsConfig dnsConfig) {
            this.dnsConfig = dnsConfig;
            return this;
        }

        public Builder set(final Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder set(final RabbitDefaults defaults) {
            this.defaults = defaults;
            return this;
        }

        public Builder set(final DownloadConfig downloadConfig) {
            this.downloadConfig = downloadConfig;
            return this;
        }

        public Builder set(final ConfigStore configStore) {
            this.configStore = configStore;
            return this;
        }

        public Builder set(final BridgeConfig bridgeConfig) {
            this.bridgeConfig = bridgeConfig;
            return this;
        }

        public Builder set(final BridgeSettings bridgeSettings) {
            this.bridgeSettings = bridgeSettings;
            return this;
        }

        public Builder set(final Context context) {
            this.context = context;
            return this;
        }

        public RabbitInit build() {
            return new RabbitInit(this);
        }
    }
}
