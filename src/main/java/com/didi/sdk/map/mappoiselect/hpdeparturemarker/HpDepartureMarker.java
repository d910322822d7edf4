package com.didi.sdk.map.mappoiselect.hpdeparturemarker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;

/**
 * The home page's departure pin over the map's centre: a view that drops into place when shown.
 */
public class HpDepartureMarker {

    private static final long DROP_MILLIS = 200;

    private final View pinView;

    public HpDepartureMarker(View pinView) {
        this.pinView = pinView;
    }

    /** Drops the pin from above its place; the listener is told once it has landed. */
    public void playAnimation(final DepartureMarkerView.OnAnimationFinishListener listener) {
        float drop = pinView.getResources().getDisplayMetrics().density * 24;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pinView, View.TRANSLATION_Y, -drop, 0);
        animator.setDuration(DROP_MILLIS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }
}
