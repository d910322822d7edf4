/*
 * Wires the application context into the SDK's shared helpers, calling ContextHolder,
 * AppEnvironment, UserInfoStore and DidiFileConfig in turn. It must run before UserInfoStore is
 * used, because that class reads the stored context.
 */
package com.didichuxing.afanty.omegasdk.util;

import android.app.Application;
import android.content.Context;

import com.didichuxing.omega.sdk.feedback.webview.neweb.DidiFileConfig;

public class SdkInitializer {
    public static void initOmegaSdk(Application application) {
        Context context = application.getApplicationContext();
        ContextHolder.init(context);
        AppEnvironment.init(context);
        UserInfoStore.setContext(context);
        DidiFileConfig.init(context);
    }
}
