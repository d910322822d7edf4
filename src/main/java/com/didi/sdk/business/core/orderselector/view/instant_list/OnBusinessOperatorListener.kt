package com.didi.sdk.business.core.orderselector.view.instant_list

import android.view.View
import com.didi.sdk.business.core.broadorder.model.BroadOrder

/**
 * Told what the driver does in the instant order list.
 */
interface OnBusinessOperatorListener {
    fun onRefreshClick()

    fun onGrabClick(view: View, position: Int, order: BroadOrder?)

    fun onItemAttached(view: View, position: Int, order: BroadOrder?)
}
