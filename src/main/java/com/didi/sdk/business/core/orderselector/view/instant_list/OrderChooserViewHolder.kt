package com.didi.sdk.business.core.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.tools.widgets.GuidePop

/**
 * An order card: its grab button carries the card's position (tag) to the adapter's listener.
 */
class OrderChooserViewHolder(view: View, private val tipsPopShownListener: OnTipsPopShownListener) :
    BaseRecyclerViewHolder(view) {

    var order: BroadOrder? = null
        private set

    private var businessOperatorListener: OnBusinessOperatorListener? = null

    override fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        order = data.data as? BroadOrder
        itemView.findViewById<View>(R.id.grabBtn).apply {
            tag = position
            setOnClickListener(listener)
        }
    }

    fun setBusinessOperatorListener(listener: OnBusinessOperatorListener?) {
        businessOperatorListener = listener
    }

    /** Told the guide pop-up a card shows, so the list can close it. */
    interface OnTipsPopShownListener {
        fun onTipsPopShown(pop: GuidePop)
    }
}
