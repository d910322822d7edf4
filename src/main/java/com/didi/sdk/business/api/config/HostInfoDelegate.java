package com.didi.sdk.business.api.config;

import android.app.Activity;
import android.content.Context;

/**
 * Singleton view of the host's HostInfo. Every getter falls back to null, 0, 0.0 or false when no
 * delegate exists, so callers must handle those defaults.
 */
public final class HostInfoDelegate implements HostInfo {
    /**
     * Resolved once, when the singleton is built. Because the field is final, a null result here
     * stays null for the life of the process.
     */
    private final HostInfo delegate = com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav(HostInfo.class)
            .eyntdtewuiiodrehfnvnqyatxajav();

    private HostInfoDelegate() {
    }

    public static HostInfoDelegate getInstance() {
        return HostInfoDelegate.Holder.INSTANCE;
    }

    @Override
    public final Context getContext() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getContext() : null;
    }

    @Override
    public final String getUserId() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getUserId() : null;
    }

    @Override
    public final String getAccessKey() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getAccessKey() : null;
    }

    @Override
    public final String getAppId() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getAppId() : null;
    }

    @Override
    public final String getChannelName() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getChannelName() : null;
    }

    @Override
    public final int getPlatformId() {
        HostInfo hostInfo = this.delegate;
        // The fallback 0 looks the same as a host that really reports platform 0.
        return hostInfo != null ? hostInfo.getPlatformId() : 0;
    }

    @Override
    public final String getDeviceId() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getDeviceId() : null;
    }

    @Override
    public final Activity getCurrentActivity() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getCurrentActivity() : null;
    }

    @Override
    public final Activity getTopActivity() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getTopActivity() : null;
    }

    @Override
    public final String getVersionName() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getVersionName() : null;
    }

    @Override
    public final boolean isDebug() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.isDebug() : false;
    }

    @Override
    public final double getLongitude() {
        HostInfo hostInfo = this.delegate;
        // With no host, longitude and latitude are both 0.0, which is indistinguishable from a
        // real position at 0,0.
        return hostInfo != null ? hostInfo.getLongitude() : 0.0D;
    }

    @Override
    public final double getLatitude() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getLatitude() : 0.0D;
    }

    @Override
    public final int getVersionCode() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getVersionCode() : 0;
    }

    @Override
    public final String getCityId() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getCityId() : null;
    }

    @Override
    public final String getUserToken() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getUserToken() : null;
    }

    @Override
    public final String getSecretKey() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getSecretKey() : null;
    }

    @Override
    public final CountryInfo getCountryInfo() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getCountryInfo() : null;
    }

    @Override
    public final HostCallback getCallback() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getCallback() : null;
    }

    @Override
    public final String getPhoneNumber() {
        HostInfo hostInfo = this.delegate;
        return hostInfo != null ? hostInfo.getPhoneNumber() : null;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance() call, and JVM class
     * initialization guarantees it is created only once, even across threads.
     */
    private static final class Holder {
        static final HostInfoDelegate INSTANCE = new HostInfoDelegate();
    }
}
