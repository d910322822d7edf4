package com.didi.sdk.business.core.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import java.util.Collections
import java.util.WeakHashMap

/**
 * An order card's grab button. A tap disables it, so a card's grab is sent once, until reset()
 * enables every grab button again (the list's refresh).
 */
class OrderSelectorGrabButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {

    init {
        buttons.add(this)
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        isEnabled = false
        return handled
    }

    companion object {
        private val buttons: MutableSet<OrderSelectorGrabButton> = Collections.newSetFromMap(WeakHashMap())

        @JvmStatic
        fun reset() {
            buttons.forEach { it.isEnabled = true }
        }
    }
}
