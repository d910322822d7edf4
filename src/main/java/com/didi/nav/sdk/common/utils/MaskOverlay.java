/*
 * Dims an activity by adding one full-window View to its decor view and pulsing that view's alpha
 * between 0 and maskAlpha. showMask sets the colour and starts a fade-in. When the fade-in ends,
 * its listener queues a fade-out 1000 ms later on a main-looper handler. When the fade-out ends,
 * its listener queues another fade-in 2000 ms later, so the pulse repeats until release. release
 * removes the view, drops queued messages and cancels the running animation, and it also clears
 * activity. It should therefore be the last call on an instance.
 */
package com.didi.nav.sdk.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.R;

import java.lang.ref.WeakReference;

/**
 * 在Activity根部覆盖一层颜色渐变遮盖以压暗
 */
public class MaskOverlay {

    // 遮盖的透明度
    private static final float maskAlpha = 0.22f;

    /**
     * Activity whose decor view hosts the mask; ensureMaskView and release both depend on it.
     */
    private Activity activity = null;
    /**
     * Nulled by release; both animation listeners check it, so an end callback arriving after
     * release queues nothing.
     */
    private Handler handler = null;

    private View maskView = null;
    /**
     * The single animation currently running on maskView; each phase cancels and replaces it.
     */
    private Animation fadeAnimation;

    private static class MaskHandler extends Handler {
        // 私有Handler定义两个消息，需要本类才能使用
        static final int MSG_FADE_IN = 1;
        static final int MSG_FADE_OUT = 2;

        /**
         * Held weakly so a delayed message still in the queue does not keep the overlay reachable.
         */
        private WeakReference<MaskOverlay> overlay;

        public MaskHandler(MaskOverlay overlay, Looper looper) {
            super(looper);
            this.overlay = new WeakReference<>(overlay);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MaskOverlay overlay = this.overlay.get();
            // The overlay has been collected, so the message is dropped and the pulse stops.
            if (overlay == null) {
                return;
            }
            switch (msg.what) {
                case MSG_FADE_IN:
                    overlay.startFadeIn();
                    break;
                case MSG_FADE_OUT:
                    overlay.startFadeOut();
                    break;
            }
        }
    }

    public MaskOverlay(Activity activity) {
        super();
        this.activity = activity;
        // Bound to the main looper so startFadeIn and startFadeOut run on the UI thread, where the
        // view may be touched.
        this.handler = new MaskHandler(this, Looper.getMainLooper());
    }

    /**
     * 确保遮罩层View存在并且设置遮罩颜色，然后执行淡入淡出动画
     */
    public void showMask(int color) {
        if (maskView == null) {
            maskView = ensureMaskView();
        }
        maskView.setBackgroundColor(color);
        // startFadeIn clears pending messages, so a repeated showMask restarts the cycle from
        // alpha 0 with the new colour.
        startFadeIn();
    }

    public void release() {
        // The view is removed by looking up its id, not through the maskView field, so a view
        // added by ensureMaskView is found either way.
        removeMask(activity);

        if (handler != null) {
            // Messages are removed before the field is nulled, otherwise a queued fade could still
            // run after release.
            handler.removeMessages(MaskHandler.MSG_FADE_IN);
            handler.removeMessages(MaskHandler.MSG_FADE_OUT);
            handler = null;
        }
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
            fadeAnimation = null;
        }

        maskView = null;
        activity = null;
    }

    /**
     * 移除遮罩层View。静态方法，只需要传入Activity即可。
     */
    public static void removeMask(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // The mask is found by its fixed id, so this static method needs no MaskOverlay
            // instance.
            View view = decorView.findViewById(R.id.nav_speed_maskview_id);
            if (view != null) {
                view.clearAnimation();
                decorView.removeView(view);
            }
        }
    }

    private void startFadeIn() {
        if (maskView == null) {
            return;
        }
        // Both message kinds are cleared so that only one cycle is ever pending.
        handler.removeMessages(MaskHandler.MSG_FADE_IN);
        handler.removeMessages(MaskHandler.MSG_FADE_OUT);
        if (fadeAnimation != null) {
            // Cancelling can report the end to the listener; detaching it first stops the old
            // animation from queuing another message.
            fadeAnimation.setAnimationListener(null);
            fadeAnimation.cancel();
            fadeAnimation = null;
        }
        fadeAnimation = createFadeInAnimation();
        maskView.startAnimation(fadeAnimation);
    }

    private void startFadeOut() {
        if (maskView == null) {
            return;
        }
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
            fadeAnimation = null;
        }

        fadeAnimation = createFadeOutAnimation();
        maskView.startAnimation(fadeAnimation);
    }

    /**
     * 确保遮罩层View存在。
     * 如果已经有了就直接返回，否则添加到Activity的根部View中去。
     */
    private View ensureMaskView() {
        // Called only while maskView is null; it needs activity to still be set.
        ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();

        View view = decorView.findViewById(R.id.nav_speed_maskview_id);
        // Reuses a view already carrying the id, so several overlays on the same activity share
        // one view rather than stacking.
        if (view != null) {
            return view;
        }

        view = new View(activity);
        view.setId(R.id.nav_speed_maskview_id);
        // The view is added last, so it draws over the decor content, and MATCH_PARENT makes it
        // cover the whole window.
        decorView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 创建淡入动画
     */
    private Animation createFadeInAnimation() {
        // Runs from 0 to 0.22 over 200 ms, and fillAfter keeps the view at 0.22 while the fade-out
        // is pending.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, maskAlpha);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler != null) {
                    // Holds the dim for 1000 ms, so one full cycle is 200 + 1000 + 200 + 2000 =
                    // 3400 ms.
                    handler.sendEmptyMessageDelayed(MaskHandler.MSG_FADE_OUT, 1000);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return alphaAnimation;
    }

    /**
     * 创建淡出动画
     */
    private Animation createFadeOutAnimation() {
        // Runs from 0.22 back to 0, slowing near the end; fillAfter keeps the view clear while the
        // next fade-in waits.
        AlphaAnimation alphaAnimation = new AlphaAnimation(maskAlpha, 0.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler != null) {
                    // Waits 2000 ms with the mask clear before the next fade-in.
                    handler.sendEmptyMessageDelayed(MaskHandler.MSG_FADE_IN, 2000);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return alphaAnimation;
    }
}
