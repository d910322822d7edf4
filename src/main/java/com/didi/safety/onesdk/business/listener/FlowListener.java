package com.didi.safety.onesdk.business.listener;

import com.didi.safety.onesdk.result.ResultCallbacks;

/**
 * Callbacks for the start of a flow and for its completion, which carries a
 * ResultCallbacks.Result.
 */
public interface FlowListener {
    void onStart();
    void onComplete(ResultCallbacks.Result result);
}
