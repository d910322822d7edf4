package com.didi.sdk.business.core.orderselector.view.instant_list

import android.view.View

/**
 * A row of a kind the list does not know: an empty view.
 */
class EmptyViewHolder(view: View) : BaseRecyclerViewHolder(view) {
    override fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {}
}
