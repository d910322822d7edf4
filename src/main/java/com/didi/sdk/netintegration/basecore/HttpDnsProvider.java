package com.didi.sdk.netintegration.basecore;

import android.content.Context;

import selvolor.model.DnsConfig;

/**
 * What the host app tells the HTTP-DNS service.
 */
public interface HttpDnsProvider {

    DnsConfig getDnsConfig();

    boolean isFallbackEnabled();

    String getBackupHost();

    boolean isAllowed(Context context);

    int getConfigVersion();

    int getNetworkType(Context context);

    String getAppKey();
}
