/*
 * Single callback delivering a return code, a message and extra text.
 */
package com.didi.payment.sign.sdk.open.callback;

/**
 * 签约回调通知
 */
public interface OpenSignCallback {

    void onResult(int returnCode, String message, String extra);

}
