package com.didi.sdk.foundation.tools;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.didi.sdk.business.api.BusinessApi;

/**
 * Small app-wide helpers.
 */
public final class ToolUtils {

    private ToolUtils() { }

    /** Sends the action as an in-app (local) broadcast. */
    public static void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(BusinessApi.getInstance().getContext()).sendBroadcast(new Intent(action));
    }
}
