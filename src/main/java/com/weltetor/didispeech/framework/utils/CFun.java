/*
 * Reads app, device, OS, model and channel values for a Context through SafeCollector and returns
 * them as strings; pfm joins several of them into one ampersand-separated string, and ver returns
 * a fixed constant.
 */
package com.weltetor.didispeech.framework.utils;

import android.content.Context;

import com.didichuxing.security.safecollector.SafeCollector;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CFun {

    public static String app(Context context) {
        return SafeCollector.getAppInfo(context);
    }

    public static String devid(Context context) {
        return SafeCollector.getDeviceId(context);
    }

    public static String pfm(Context context) {
        return buildPfm(context);
    }

    /**
     * Builds "Android&os&model&channel", with the OS version and model URL-encoded and the channel
     * appended raw; if encoding threw, the catch would skip straight to the channel part.
     */
    private static String buildPfm(Context context) {
        StringBuilder builder = new StringBuilder("Android");

        try {
            builder.append('&');
            builder.append(URLEncoder.encode(SafeCollector.getOsVersion(context), "utf-8"));

            builder.append('&');
            builder.append(URLEncoder.encode(SafeCollector.getDeviceModel(context), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.append('&');
        builder.append(SafeCollector.getChannel(context));

        return builder.toString();
    }

    public static String ver(Context context) {
        return "0.1.24.20";
    }
}
