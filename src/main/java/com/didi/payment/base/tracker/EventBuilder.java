/*
 * Collects parameters for one named analytics event in a map and passes the name and map to the
 * Omega SDK when send is called. Each adding method returns the same builder so calls chain, and a
 * later value for an existing key replaces the earlier one.
 */
package com.didi.payment.base.tracker;

import android.text.TextUtils;

import com.didi.payment.base.log.Logger;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件构造器
 */
public class EventBuilder {
    private String eventName_;
    private Map<String, Object> params_ = new HashMap<String, Object>();

    protected EventBuilder(String eventName) {
        this.eventName_ = eventName;
    }

    /**
     * 页面名称
     */
    public EventBuilder withPmn(String pmn) {
        return put("pmn", pmn);
    }

    /**
     * 埋点位置序号
     */
    public EventBuilder withSe(String se) {
        return put("se", se);
    }

    /**
     * 添加统计参数
     *
     * @param key   键名
     * @param value 值
     */
    public EventBuilder put(String key, Object value) {
        // A null key or value is dropped silently, so put("pmn", null) leaves any earlier pmn in
        // place.
        if (key != null && value != null) {
            params_.put(key, value);
        }
        return this;
    }

    /**
     * 添加统计参数
     */
    public EventBuilder putBoolean(String key, boolean value) {
        // Booleans are stored as 1 or 0 rather than as Boolean values.
        params_.put(key, value ? 1 : 0);
        return this;
    }

    /**
     * 添加自定义参数
     */
    public EventBuilder putAll(Map<String, Object> params) {
        if (params != null) {
            params_.putAll(params);
        }
        return this;
    }

    /**
     * 触发事件
     */
    public void send() {
        // An empty or null name sends nothing; if Omega is not initialised, a log line is written
        // but the event is still passed on.
        if (!TextUtils.isEmpty(eventName_)) {
            if (!OmegaConfig.IS_INIT) {
                Logger.log("PayBase", "PayTracker", "Omega not init.");
            }

            OmegaSDK.trackEvent(eventName_, params_);
        }
    }
}
