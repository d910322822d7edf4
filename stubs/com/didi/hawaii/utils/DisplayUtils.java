/* Stand-in for the map engine SDK's display helpers. */
package com.didi.hawaii.utils;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() { }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
