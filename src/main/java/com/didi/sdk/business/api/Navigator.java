package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a url: an ACTION_VIEW Intent for it, which the app or another one on the device handles.
 */
public final class Navigator {

    private static final Navigator INSTANCE = new Navigator();

    private Navigator() { }

    public static Navigator getInstance() {
        return INSTANCE;
    }

    public void navigate(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ApiLogger.getInstance().warn("Navigator", "nothing opens " + url);
        }
    }

    public void open(Context context, String url) {
        navigate(context, url);
    }
}
