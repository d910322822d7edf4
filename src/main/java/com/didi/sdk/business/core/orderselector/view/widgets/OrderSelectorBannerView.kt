package com.didi.sdk.business.core.orderselector.view.widgets

import android.content.Context
import android.widget.TextView

/**
 * The order list's banner: a line of text.
 */
class OrderSelectorBannerView(context: Context) : TextView(context)
