package com.didi.sdk.business.view.tools;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Shaped backgrounds of the business views.
 */
public final class ShapeHelper {

    private ShapeHelper() { }

    /** The drawable as the view's background; rounded, the view is clipped to radiusDp corners. */
    public static void setShapeBackground(View view, int drawableRes, boolean rounded, int radiusDp) {
        view.setBackgroundResource(drawableRes);
        if (rounded) {
            float radius = radiusDp * view.getResources().getDisplayMetrics().density;
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            view.setClipToOutline(true);
        }
    }
}
