/*
 * Extends the generic result callback with separate success and cancel notifications.
 */
package com.didi.payment.sign.sdk.open.callback;

/**
 * 签约回调通知
 */
public interface OpenSignActionCallback extends OpenSignCallback {

    void onSignSuccess();


    void onSignCancel();

}
