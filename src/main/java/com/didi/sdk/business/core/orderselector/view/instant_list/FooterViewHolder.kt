package com.didi.sdk.business.core.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.core.orderselector.R

/**
 * The list's footer: its refresh button goes to the adapter's listener.
 */
class FooterViewHolder(view: View) : BaseRecyclerViewHolder(view) {
    override fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        itemView.findViewById<View>(R.id.refreshTipsBtn).setOnClickListener(listener)
    }
}
