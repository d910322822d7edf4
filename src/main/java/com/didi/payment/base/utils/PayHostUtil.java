package com.didi.payment.base.utils;

import android.content.Context;

/**
 * The pay server's host setting (scheme, host and port); the start sets it.
 */
public class PayHostUtil {

    private static volatile String host = "";

    public static String getHost(Context context) {
        return host;
    }

    public static void setHost(String payHost) {
        host = payHost;
    }
}
