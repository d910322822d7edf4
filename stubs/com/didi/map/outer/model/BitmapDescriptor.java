/* Stand-in for the map engine SDK's marker image: a bitmap, or a drawable resource decoded on use. */
package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap, or the resource decoded with the context's resources. */
    public Bitmap getBitmap(Context context) {
        return bitmap != null ? bitmap : BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
