package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.didi.sdk.business.api.ApiConfigProvider

/**
 * Text helpers.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** The text in [sizeDp] dp and [color], bold when [bold]; "" for null. */
    @JvmStatic
    fun highlightText(text: String?, sizeDp: Int, color: Int, bold: Boolean): CharSequence {
        val spannable = SpannableString(text.orEmpty())
        val end = spannable.length
        spannable.setSpan(AbsoluteSizeSpan(sizeDp, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** The text as [config] shows it: the app's display shows it as given; "" for null. */
    @JvmStatic
    fun formatText(text: String?, config: ApiConfigProvider.DisplayConfig): CharSequence = text.orEmpty()

    /** Both null, or the same text. */
    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = a == b
}
