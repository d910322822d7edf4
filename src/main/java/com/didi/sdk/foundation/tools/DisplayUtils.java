package com.didi.sdk.foundation.tools;

/**
 * Display helpers; a dimension's pixels under the name some callers use.
 */
public final class DisplayUtils {

    private DisplayUtils() { }

    public static int getPixelSize(int dimenRes) {
        return ResourceUtils.getDimen(dimenRes);
    }
}
