/*
 * Reports screen measurements in pixels: status bar height, display width and height, and scaled
 * density. Each value comes either from the system-wide Resources or from a given Context or
 * Activity window. Only the resource-based status bar height is cached.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect

class ScreenUtil private constructor() {

    companion object {
        /**
         * Cached status bar height in pixels. 0 means it has not been found yet, so a failed
         * lookup is retried on every call.
         */
        private var sStatusBarHeight = 0

        /**
         * 通过系统接口获取状态栏高度
         */
        @JvmStatic
        fun getStatusBarHeight(): Int {
            if (sStatusBarHeight != 0) return sStatusBarHeight
            val resourceId: Int = Resources.getSystem().getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
            // getIdentifier returns 0 when the dimen is missing. The cache then stays 0 and the
            // method returns 0.
            if (resourceId > 0) {
                sStatusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
            }
            return sStatusBarHeight
        }

        /**
         * 获取Activity可见区域，顶部位置y
         * @param activity
         * @return 可见区域顶部位置y
         */
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val rect: Rect = Rect()
            // Takes the top edge of this activity window's visible display frame, which can differ
            // from the system dimen value.
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            return rect.top
        }

        fun getWindowWidth(): Int {
            // System Resources metrics describe the whole display rather than a particular
            // context's configuration. 0 is returned if the metrics are null.
            val dm = Resources.getSystem().displayMetrics
            return dm?.widthPixels ?: 0
        }

        fun getWindowWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        fun getWindowHeight(): Int {
            val dm = Resources.getSystem().displayMetrics
            return dm?.heightPixels ?: 0
        }

        fun getWindowHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        fun getScreenDensity(): Any {
            val dm = Resources.getSystem().displayMetrics
            // Falls back to 1 when the metrics are null.
            return dm?.scaledDensity ?: 1
        }

        fun getScreenDensity(context: Context): Float {
            return Resources.getSystem().displayMetrics.scaledDensity
        }
    }

}
