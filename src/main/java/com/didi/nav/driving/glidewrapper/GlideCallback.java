package com.didi.nav.driving.glidewrapper;

import android.graphics.drawable.Drawable;

/**
 * What a GlideWrapper load tells its caller.
 */
public interface GlideCallback {

    interface BitmapCallback<T> {
        /** The loaded image; null when the load failed after its retries. */
        void onResourceReady(T resource);

        /** The load was cleared (its page went away) before it ended. */
        void onLoadCleared(Drawable placeholder);

        void onLoadStarted(Drawable placeholder);
    }
}
