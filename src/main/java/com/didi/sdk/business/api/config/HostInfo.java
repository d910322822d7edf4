/*
 * Declares what the host app supplies to the SDK: context and activities, user identity and
 * credentials, app and device details, location, country info, a callback and a debug flag;
 * HostInfoDelegate reads it and substitutes defaults when no implementation is found.
 */
package com.didi.sdk.business.api.config;

import android.app.Activity;
import android.content.Context;

@com.didichuxing.foundation.eyntdtewuiiodrehfnvnutfzwzf.eyntdtewuiiodrehfnvnqyatxajav.eyntdtewuiiodrehfnvnutfzwzf_2
public interface HostInfo {
    Context getContext();

    String getUserId();

    String getUserToken();

    String getAccessKey();

    String getSecretKey();

    String getChannelName();

    String getAppId();

    int getPlatformId();

    String getDeviceId();

    String getVersionName();

    int getVersionCode();

    String getCityId();

    Activity getCurrentActivity();

    Activity getTopActivity();

    double getLongitude();

    double getLatitude();

    HostCallback getCallback();

    CountryInfo getCountryInfo();

    boolean isDebug();

    String getPhoneNumber();
}
