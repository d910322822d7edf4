package com.didi.payment.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.CommonParams;
import com.didi.unifylogin.api.LoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The params pay requests and pay analytics start from.
 */
public class PayBaseParamUtil {

    /** A new map on each call: the shared common params, the sign-in token among them. */
    public static HashMap<String, Object> getRequestParams(Context context) {
        return new HashMap<>(CommonParams.getInstance().commonParams());
    }

    /** The signed-in "uid" and the "city_id" of the common params; "" when unknown. */
    public static Map<String, Object> getTrackParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginManager.getInstance().getUid());
        Object cityId = CommonParams.getInstance().commonParams().get("city_id");
        params.put("city_id", cityId == null ? "" : cityId);
        return params;
    }
}
