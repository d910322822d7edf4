/*
 * Callback that receives either a result of type V or an ErrorBean.
 */
package com.didichuxing.tracklib.component.http.listener;

import com.didichuxing.tracklib.component.http.ErrorBean;

public interface HttpListener<V> {
    void onSuccess(final V success);

    void onFailure(final ErrorBean error);
}
