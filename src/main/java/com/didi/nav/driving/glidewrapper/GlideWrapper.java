package com.didi.nav.driving.glidewrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.sdk.log.mainthread.MainThreadHandler;

/**
 * Image loads of the navigation pages through Glide, with retries:
 * {@code with(context).asBitmap().load(url).retry(n).into(callback)}, on the main thread.
 */
public final class GlideWrapper {

    private final Context context;

    private GlideWrapper(Context context) {
        this.context = context;
    }

    public static GlideWrapper with(Context context) {
        return new GlideWrapper(context);
    }

    public BitmapRequest asBitmap() {
        return new BitmapRequest(context);
    }

    public static final class BitmapRequest {
        private final Context context;
        private String url;
        private int retries;

        private BitmapRequest(Context context) {
            this.context = context;
        }

        public BitmapRequest load(String url) {
            this.url = url;
            return this;
        }

        /** Loads again up to this many times after a failure. */
        public BitmapRequest retry(int times) {
            this.retries = times;
            return this;
        }

        public void into(GlideCallback.BitmapCallback<Bitmap> callback) {
            attempt(callback, retries);
        }

        private void attempt(final GlideCallback.BitmapCallback<Bitmap> callback, final int retriesLeft) {
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    if (retriesLeft == retries) {
                        callback.onLoadStarted(placeholder);
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    callback.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (retriesLeft > 0) {
                        // Glide starts no load from inside a target's callback: the next goes after it.
                        MainThreadHandler.post(() -> attempt(callback, retriesLeft - 1));
                    } else {
                        callback.onResourceReady(null);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    callback.onLoadCleared(placeholder);
                }
            });
        }
    }
}
