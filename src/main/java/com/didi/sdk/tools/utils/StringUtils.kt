package com.didi.sdk.tools.utils

/**
 * Text helpers.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** Both null, or the same text. */
    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b
}
