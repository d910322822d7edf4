/*
 * Gives subclasses a fixed HTTP DNS setup, leaving them only the config version, network type and
 * app key to supply. getDnsConfig builds a fresh DnsConfig on every call from the static default
 * URL, a fixed tag and the static host list. Fallback is switched off, no backup host is returned,
 * and isAllowed accepts every context.
 */
package com.didi.sdk.netintegration.httpdns;

import android.content.Context;

import com.didi.sdk.netintegration.basecore.HttpDnsProvider;

import selvolor.model.DnsConfig;

import java.util.Arrays;

public abstract class AbstractHttpDnsProvider implements HttpDnsProvider {
    private static final String DEFAULT_URL = "https://resolver.gamma.example/d?";

    private static final String[] HOSTS = { "node01.alpha.example", "node02.beta.example",
            "node03.beta.example", "node04.gamma.example", "node05.gamma.example",
            "node06.beta.example", "node07.gamma.example", "node08.gamma.example",
            "node09.beta.example", "node10.alpha.example", "node11.alpha.example",
            "node12.beta.example", "node13.beta.example", "node14.gamma.example",
            "node15.gamma.example", "node16.gamma.example", "node17.delta.example",
            "node18.gamma.example", "node19.gamma.example", "node20.gamma.example" };

    @Override
    public DnsConfig getDnsConfig() {
        DnsConfig di = new DnsConfig();
        di.flexable = "httpdns_android_driver";
        di.productLine = DEFAULT_URL;
        // Arrays.asList wraps HOSTS without copying, so set on the returned list changes the
        // shared static array, and add or remove throw.
        di.majorHost = Arrays.asList(HOSTS);
        return di;
    }

    @Override
    public boolean isFallbackEnabled() {
        return false;
    }

    @Override
    public String getBackupHost() {
        return null;
    }

    @Override
    public boolean isAllowed(Context context) {
        return true;
    }

    @Override
    public abstract int getConfigVersion();

    @Override
    public abstract int getNetworkType(Context context);

    @Override
    public abstract String getAppKey();
}
