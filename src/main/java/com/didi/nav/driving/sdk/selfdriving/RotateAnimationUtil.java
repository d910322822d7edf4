/*
 * Builds a new endless spin animation that turns one full circle about the view's center every
 * 1500 ms, for callers to start on a view.
 */
package com.didi.nav.driving.sdk.selfdriving;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class RotateAnimationUtil {
    /**
     * 创建Rotate动画
     */
    public static Animation createRotateAnimation() {
        LinearInterpolator lir = new LinearInterpolator();
        // A pivot of 0.5 relative to the view itself puts the axis at its center, so the view
        // spins in place.
        Animation rotateAnimation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // A linear pace keeps the speed even, so each repeat joins the next without slowing.
        rotateAnimation.setInterpolator(lir);
        return rotateAnimation;
    }
}
