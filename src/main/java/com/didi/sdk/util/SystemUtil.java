package com.didi.sdk.util;

import android.content.Context;

import com.didi.sdk.business.api.BusinessApi;
import com.didichuxing.security.safecollector.SafeCollector;

/**
 * Device facts without a Context of the caller's.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** The device id the device-facts SDK gives; null before the app has started. */
    public static String getIMEI() {
        Context context = BusinessApi.getInstance().getAppContext();
        return context == null ? null : SafeCollector.getDeviceId(context);
    }
}
