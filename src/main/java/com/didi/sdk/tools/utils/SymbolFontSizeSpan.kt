/*
 * Wraps a fixed pixel size as a function over a SpannableString and its start and end indexes,
 * delegating to SpanUtils.symbolFontSize.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolFontSizeSpan(private val symbolFontSizeInPx: Float) : Function3<SpannableString, Int, Int, SpannableString> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return SpanUtils.symbolFontSize(srcSpanNoEmpty,startIndex,endIndex, symbolFontSizeInPx)
    }
}
