/*
 * Builds ARGB colour ints by swapping a colour's top alpha byte for a clamped value, from either a
 * 0–1 fraction or a 0–255 integer; the member extensions, callable only with a ColorUtil instance
 * in scope, delegate to the companion functions.
 */
package com.didi.sdk.tools.utils

class ColorUtil {

    fun Int.getWithAlpha(alpha: Float): Int = getColorWithAlpha(this, alpha)
    fun Int.getWithAlphaInt(alpha: Int): Int = getColorWithAlphaInt(this, alpha)


    companion object {
        /**
         * 给颜色添加透明度
         * @param color 颜色
         * @param alpha alpha透明度（0-1）
         */
        @JvmStatic
        fun getColorWithAlpha(color: Int, alpha: Float): Int {
            // The fraction is scaled and truncated, so 0.5 gives 127, and anything outside 0–1
            // clamps to 0 or 255.
            val intAlpha = minOf(255, (maxOf(0, (alpha * 255).toInt())))
            return intAlpha.shl(24) + (color and 0x00ffffff)
        }

        /**
         * 给颜色添加透明度
         * @param color 颜色
         * @param alpha alpha透明度（0-255）
         */
        @JvmStatic
        fun getColorWithAlphaInt(color: Int, alpha: Int): Int {
            val intAlpha = minOf(255, maxOf(0, alpha))
            return intAlpha.shl(24) + (color and 0x00ffffff)
        }
    }


}
