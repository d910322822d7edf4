/*
 * Builds one tracking event from a name, an optional source and a parameter map, then hands it to
 * LoginManager.notifyLogin through dispatch. put can be chained, skips empty keys and null values,
 * and lets a later value replace an earlier one under the same key.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginParams {
    private String eventName;

    private String source;

    private Map<String, Object> params;

    public LoginParams(String name) {
        this.eventName = name;

        params = new HashMap<>();
    }

    public LoginParams(String name, String source) {
        this.eventName = name;

        this.source = source;

        params = new HashMap<>();
    }

    public LoginParams put(String k, Object v) {
        if (params != null && !TextUtils.isEmpty(k) && v != null) {
            params.put(k, v);
        }

        return this;
    }

    public void dispatch(BaseLoginProvider provider) {
        LoginManager.notifyLogin(provider, eventName, source, params);
    }
}
