package com.didi.sdk.business.api;

import android.widget.Toast;
import com.didi.sdk.log.mainthread.MainThreadHandler;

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
        MainThreadHandler.post(() ->
                Toast.makeText(BusinessApi.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
