package com.kf.universal.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.CommonParams;

import java.util.HashMap;

/**
 * The public params every pay request carries.
 */
public class CommonUtils {

    /** A new map on each call: the shared common params, the sign-in token among them. */
    public static HashMap<String, Object> getPublicParams(Context context) {
        return new HashMap<>(CommonParams.getInstance().commonParams());
    }

    /** One public param as text, "" if absent. */
    public static String getParam(Context context, String key) {
        Object value = getPublicParams(context).get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
