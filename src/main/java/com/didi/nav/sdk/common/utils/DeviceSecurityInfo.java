/*
 * Exposes the security collector's code and id as static calls; neither method uses the Context
 * argument it takes.
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didichuxing.security.safecollector.CollectorInfo;

public class DeviceSecurityInfo {
    public static int getSafeCollectorCode(Context context) {
        return CollectorInfo.getCode();
    }

    public static String getSafeCollectorId(Context context) {
        return CollectorInfo.getId();
    }
}
