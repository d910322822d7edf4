package com.didi.sdk.business.core.orderselector.view.instant_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the instant order list; bind gets its data, position and the adapter's click listener.
 */
abstract class BaseRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener)
}
