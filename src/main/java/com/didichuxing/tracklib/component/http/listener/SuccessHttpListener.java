/*
 * Base for callers that only care about success: each failure is logged at error level and
 * otherwise dropped, and subclasses supply onSuccess.
 */
package com.didichuxing.tracklib.component.http.listener;

import android.util.Log;

import com.didichuxing.tracklib.component.http.ErrorBean;

public abstract class SuccessHttpListener<V> implements HttpListener<V> {

    private static final String logTag = "SuccessHttpListener";

    @Override
    public void onFailure(final ErrorBean error) {
        Log.e(logTag, "[onHttpFailure] " + error);
    }
}
