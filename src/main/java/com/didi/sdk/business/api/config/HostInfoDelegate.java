/*
 * Exposes host information through one process-wide object that forwards every HostInfo call to an
 * implementation looked up by HostInfo.class. The lookup runs once, while the singleton is
 * constructed, and its result is kept for the life of the process. When it yields null, getters
 * return defaults instead of throwing: null for objects, 0 for ints, 0.0 for coordinates and false
 * for isDebug.
 */
package com.didi.sdk.business.api.config;

import android.app.Activity;
import android.content.Context;

public final class HostInfoDelegate implements HostInfo {
    /**
     * Resolved once during construction; because the field is final, a null result here stays null
     * for good, and every getter then falls back to its default.
     */
    private final HostInfo delegate = com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav(HostInfo.class)
            .eyntdtewuiiodrehfnvnqyatxajav();

    /**
     * Private, so the Holder is the only place an instance is created.
     */
    private HostInfoDelegate() {
    }

    /**
     * Holder is initialized on the first call, and the JVM runs class initialization only once, so
     * concurrent first callers all receive the same instance without locking.
     */
    public static HostInfoDelegate getInstance() {
        return HostInfoDelegate.Holder.INSTANCE;
    }

    @Override
    public final Context getContext() {
        return delegate != null ? delegate.getContext() : null;
    }

    @Override
    public final String getUserId() {
        return delegate != null ? delegate.getUserId() : null;
    }

    @Override
    public final String getAccessKey() {
        return delegate != null ? delegate.getAccessKey() : null;
    }

    @Override
    public final String getAppId() {
        return delegate != null ? delegate.getAppId() : null;
    }

    @Override
    public final String getChannelName() {
        return delegate != null ? delegate.getChannelName() : null;
    }

    @Override
    public final int getPlatformId() {
        // A fallback of 0 looks the same to callers as a real platform id of 0.
        return delegate != null ? delegate.getPlatformId() : 0;
    }

    @Override
    public final String getDeviceId() {
        return delegate != null ? delegate.getDeviceId() : null;
    }

    @Override
    public final Activity getCurrentActivity() {
        return delegate != null ? delegate.getCurrentActivity() : null;
    }

    @Override
    public final Activity getTopActivity() {
        return delegate != null ? delegate.getTopActivity() : null;
    }

    @Override
    public final String getVersionName() {
        return delegate != null ? delegate.getVersionName() : null;
    }

    @Override
    public final boolean isDebug() {
        return delegate != null ? delegate.isDebug() : false;
    }

    @Override
    public final double getLongitude() {
        // Both coordinates fall back to 0.0, so with no host the location reads as the point (0.0,
        // 0.0) rather than signalling an error.
        return delegate != null ? delegate.getLongitude() : 0.0D;
    }

    @Override
    public final double getLatitude() {
        return delegate != null ? delegate.getLatitude() : 0.0D;
    }

    @Override
    public final int getVersionCode() {
        return delegate != null ? delegate.getVersionCode() : 0;
    }

    @Override
    public final String getCityId() {
        return delegate != null ? delegate.getCityId() : null;
    }

    @Override
    public final String getUserToken() {
        return delegate != null ? delegate.getUserToken() : null;
    }

    @Override
    public final String getSecretKey() {
        return delegate != null ? delegate.getSecretKey() : null;
    }

    @Override
    public final CountryInfo getCountryInfo() {
        return delegate != null ? delegate.getCountryInfo() : null;
    }

    @Override
    public final HostCallback getCallback() {
        return delegate != null ? delegate.getCallback() : null;
    }

    @Override
    public final String getPhoneNumber() {
        return delegate != null ? delegate.getPhoneNumber() : null;
    }

    /**
     * Holding the instance in a nested class defers construction, and therefore the delegate
     * lookup, until getInstance first touches Holder.
     */
    private static final class Holder {
        static final HostInfoDelegate INSTANCE = new HostInfoDelegate();
    }
}
