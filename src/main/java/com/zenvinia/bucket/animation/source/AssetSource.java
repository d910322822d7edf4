package com.zenvinia.bucket.animation.source;

import android.content.Context;

/** An image in the app's assets, by name. */
public class AssetSource implements Source {

    private final Context context;

    private final String name;

    public AssetSource(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
