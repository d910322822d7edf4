package com.didi.sdk.tools.utils

/**
 * Text helpers.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
