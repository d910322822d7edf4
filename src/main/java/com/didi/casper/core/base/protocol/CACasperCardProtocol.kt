package com.didi.casper.core.base.protocol

import android.view.View

/** A Casper card: its name and the view it shows (null before it is drawn). */
interface CACasperCardProtocol {
    fun cardName(): String?

    fun cardView(): View?
}
