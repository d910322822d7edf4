package com.didi.safety.onesdk.business.listener;

import com.didi.safety.onesdk.result.ResultHolder;

/**
 * Single-method hook that is handed a ResultHolder.Result through setCallback.
 */
public interface ResultListener {
    void setCallback(ResultHolder.Result result);
}
