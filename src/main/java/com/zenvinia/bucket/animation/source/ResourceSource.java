package com.zenvinia.bucket.animation.source;

import android.content.Context;

/** An image among the app's resources, by id. */
public class ResourceSource implements Source {

    private final Context context;

    private final int resId;

    public ResourceSource(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
