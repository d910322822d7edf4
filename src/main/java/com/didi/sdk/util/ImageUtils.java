package com.didi.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * Bitmap scaling.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A new bitmap of width x height (at least 1 px each) from the source, which is kept:
     * CENTER_CROP scales it to cover the size and cuts the middle, any other type stretches it.
     * filter smooths the scaling.
     */
    public static Bitmap scale(Bitmap source, float width, float height, ImageView.ScaleType scaleType, boolean filter) {
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        Rect from = new Rect(0, 0, source.getWidth(), source.getHeight());
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float factor = Math.max(w / (float) source.getWidth(), h / (float) source.getHeight());
            int cropWidth = Math.min(source.getWidth(), Math.round(w / factor));
            int cropHeight = Math.min(source.getHeight(), Math.round(h / factor));
            int left = (source.getWidth() - cropWidth) / 2;
            int top = (source.getHeight() - cropHeight) / 2;
            from.set(left, top, left + cropWidth, top + cropHeight);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, from, new Rect(0, 0, w, h), filter ? new Paint(Paint.FILTER_BITMAP_FLAG) : null);
        return result;
    }
}
