package com.didi.nav.sdk.common.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Bitmap helpers of the marker overlay, on those of NavUtils.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
        return NavUtils.roundCornersBitmap(bitmap, pixels);
    }

    /**
     * A picture of a view that has not been laid out (one just inflated without a parent): it is
     * measured at its own size and laid out first.
     */
    public static Bitmap captureView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return NavUtils.captureView(view);
    }
}
