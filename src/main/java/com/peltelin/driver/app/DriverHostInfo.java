package com.peltelin.driver.app;

import android.app.Activity;
import android.content.Context;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.config.CountryInfo;
import com.didi.sdk.business.api.config.HostCallback;
import com.didi.sdk.business.api.config.HostInfo;
import com.didi.unifylogin.api.LoginManager;
import com.didichuxing.security.safecollector.DeviceInfoCollector;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.AppBuildConfig;

/**
 * The app's host values (listed in the service lookup for HostInfo), each read where the app keeps
 * it: the business API, the sign-in (once signed in), the device facts, the last fix and the build.
 * The app holds no access or secret key, platform id, host callback or country: null or 0.
 */
public class DriverHostInfo implements HostInfo {

    @Override
    public Context getContext() {
        return BusinessApi.getInstance().getContext();
    }

    @Override
    public String getUserId() {
        return signedIn() ? LoginManager.getInstance().getUid() : null;
    }

    @Override
    public String getUserToken() {
        return signedIn() ? LoginManager.getInstance().getToken() : null;
    }

    @Override
    public String getPhoneNumber() {
        return signedIn() ? LoginManager.getInstance().getPhone() : null;
    }

    private static boolean signedIn() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public String getAccessKey() {
        return null;
    }

    @Override
    public String getSecretKey() {
        return null;
    }

    @Override
    public String getChannelName() {
        return SafeCollector.getChannel(getContext());
    }

    @Override
    public String getAppId() {
        return AppBuildConfig.applicationId;
    }

    @Override
    public int getPlatformId() {
        return 0;
    }

    @Override
    public String getDeviceId() {
        return SafeCollector.getDeviceId(getContext());
    }

    @Override
    public String getVersionName() {
        return DeviceInfoCollector.getAppVersionName();
    }

    @Override
    public int getVersionCode() {
        String code = DeviceInfoCollector.getAppVersion();
        return code.isEmpty() ? 0 : Integer.parseInt(code);
    }

    @Override
    public String getCityId() {
        return String.valueOf(LocationHolder.getInstance().cityId());
    }

    @Override
    public Activity getCurrentActivity() {
        return BusinessApi.getInstance().getCurrentActivity();
    }

    @Override
    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    @Override
    public double getLongitude() {
        return LocationHolder.getInstance().longitude();
    }

    @Override
    public double getLatitude() {
        return LocationHolder.getInstance().latitude();
    }

    @Override
    public HostCallback getCallback() {
        return null;
    }

    @Override
    public CountryInfo getCountryInfo() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return AppBuildConfig.debug;
    }
}
