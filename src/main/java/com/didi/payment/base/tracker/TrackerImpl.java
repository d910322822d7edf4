/*
 * Creates events and builders; track routes a name and map through a new EventBuilder, which
 * copies the entries and sends them.
 */
package com.didi.payment.base.tracker;

import android.text.TextUtils;

import java.util.Map;

/**
 * 包含omega统计能力
 */
class TrackerImpl implements Tracker {

    private static final String TAG = "PayOmegaTracker";

    @Override
    public Event createEvent(String pmn, String group, String subpm) {
        return new Event(pmn, group, subpm);
    }

    @Override
    public EventBuilder newBuilder(String eventName) {
        return new EventBuilder(eventName);
    }

    @Override
    public void track(String eventName, Map<String, Object> params) {
        // An empty name or a null map sends nothing.
        if (!TextUtils.isEmpty(eventName) && params != null) {
            newBuilder(eventName).putAll(params).send();
        }
    }
}
