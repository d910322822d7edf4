package com.peltelin.driver.app;

import android.content.Context;

import com.didiglobal.carrot.CarrotHost;
import com.didiglobal.carrot.dns.DnsConfig;
import com.didiglobal.rabbit.bridge.BridgeSettings;
import com.didiglobal.rabbit.bridge.DownloadConfig;

/**
 * What the app tells the network library at its start: the application context and plain
 * configs (HTTP-DNS stays off).
 */
class DriverCarrotHost extends CarrotHost {

    private final Context appContext;

    DriverCarrotHost(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public DnsConfig getDnsConfig() {
        return new DnsConfig();
    }

    @Override
    public DownloadConfig getDownloadConfig() {
        return new DownloadConfig();
    }

    @Override
    public BridgeSettings getBridgeSettings() {
        return new BridgeSettings();
    }
}
