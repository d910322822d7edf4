package com.didi.sdk.foundation.tools;

import com.didi.sdk.business.api.BusinessApi;

/**
 * The app's resources, read through the business API's Context.
 */
public final class ResourceUtils {

    private ResourceUtils() { }

    public static int getColor(int colorRes) {
        return BusinessApi.getInstance().getContext().getColor(colorRes);
    }

    public static String getString(int stringRes) {
        return BusinessApi.getInstance().getContext().getString(stringRes);
    }

    /** A dimension in whole pixels. */
    public static int getDimen(int dimenRes) {
        return BusinessApi.getInstance().getContext().getResources().getDimensionPixelSize(dimenRes);
    }
}
