package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the business parts' short messages as toasts, on the main thread.
 */
public final class ToastHelper {

    private static final ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() { }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void showToast(String text) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BusinessApi.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
