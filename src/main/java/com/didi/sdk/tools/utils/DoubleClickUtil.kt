package com.didi.sdk.tools.utils

/**
 * A class deal with double click
 */

class DoubleClickUtil {
    companion object {
        /**
         * One timestamp is shared by every caller and every timeLength value.
         */
        private var sLastClickTime = 0L
        private const val CONSTANT_1000 = 1000

        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            return isFastDoubleClick(CONSTANT_1000)
        }

        @JvmStatic
        fun isFastDoubleClick(timeLength: Int): Boolean {
            val time = System.currentTimeMillis()
            val timeDiff = time - sLastClickTime
            // A second click counts as fast only if it lands within [1, timeLength) ms of the last one
            if (timeDiff in 1 until timeLength) {
                return true
            }
            // Only accepted clicks move the reference time, so a burst of taps keeps being
            // measured from its first tap.
            sLastClickTime = time
            return false
        }
    }
}
