package com.didi.sdk.business.core.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.core.orderselector.view.widgets.OrderSelectorBannerView

/**
 * The list's banner row: shows the row's data.
 */
class OrderBannerViewHolder(view: OrderSelectorBannerView) : BaseRecyclerViewHolder(view) {
    override fun bind(data: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        (itemView as OrderSelectorBannerView).text = data.data?.toString()
    }
}
