package com.peltelin.driver.order_serving.serving.component.serial.view

import android.content.Context
import android.util.AttributeSet
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView

/**
 * The serial order card's order: where it starts and ends.
 */
class SerialOrderCardView(context: Context, attrs: AttributeSet?) : OrderCardInfoView(context, attrs)
