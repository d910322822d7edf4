/*
 * Wraps a fixed scale factor as a function over a SpannableString and its start and end indexes,
 * delegating to SpanUtils.symbolScale.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolScaleSpan(private val symbolScale: Float) : Function3<SpannableString,Int,Int,SpannableString>{
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return SpanUtils.symbolScale(srcSpanNoEmpty, startIndex ,endIndex, symbolScale)
    }

}
