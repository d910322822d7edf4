/*
 * Defines the two interfaces a sign screen is driven through: SignView for UI actions such as
 * status display, messages, dialogs, opening a URL and dismissal, and SignResultListener for sign
 * outcomes, auto-pay results, state changes, retries and errors.
 */
package com.didi.payment.sign.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.sdk.sign.SignErrorInfo;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.sdk.server.bean.SignStatus;

public interface SignContract {

    /**
     * getContext and getActivity let callers reach Android resources and the hosting
     * FragmentActivity.
     */
    interface SignView {
        Context getContext();

        FragmentActivity getActivity();

        // 展示签约状态
        void showSignStatus(SignStatus status);

        // 展示错误信息
        void showError(String msg);

        // 展示提示信息
        void showToast(String msg);

        // 展示提示信息
        void showTip(String msg);

        // 打开页面
        void openPage(String url);

        // 展示窗口
        void showDialog(String msg, boolean isTip);

        // 关闭页面
        void dismiss();
    }

    interface SignResultListener {

        // 签约成功
        void onSignSuccess(SignInfo info, int signStatus);

        // 完成自动支付
        void onAutoPayResult(AutoPayInfo info, boolean openAutoPay);

        // 签约状态变化
        void onStateChanged(int state);

        // 轮询重试
        void onRetry(int count);

        // 失败
        void onFailure(int state);

        // 签约出错
        void onSignError(SignErrorInfo errorInfo);
    }
}
