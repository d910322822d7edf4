package com.didi.sdk.tools.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan

/**
 * Sizes the symbols of a text, on [startIndex, endIndex).
 */
object SpanUtils {

    /** Sets the symbols' font size in pixels. */
    @JvmStatic
    fun symbolFontSize(span: SpannableString, startIndex: Int, endIndex: Int, fontSizeInPx: Float): SpannableString {
        span.setSpan(AbsoluteSizeSpan(fontSizeInPx.toInt()), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** Scales the symbols' font size by scale. */
    @JvmStatic
    fun symbolScale(span: SpannableString, startIndex: Int, endIndex: Int, scale: Float): SpannableString {
        span.setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
