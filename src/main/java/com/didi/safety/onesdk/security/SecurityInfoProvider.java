/*
 * Returns a collector info string from the safecollector library, calling bottomContent.collect
 * with the Context when one is given and collectDefault when it is null; it also exposes a base
 * URL constant.
 */
package com.didi.safety.onesdk.security;

import android.content.Context;

import com.didichuxing.security.safecollector.bottomContent;

public class SecurityInfoProvider {

    public static final String BASE_URL = "https://security.sdk.example/";

    // 没有 context 时走无参采集
    public static String getCollectorInfo(Context context) {
        if (context != null) {
            return bottomContent.collect(context);
        } else {
            return bottomContent.collectDefault();
        }
    }
}
