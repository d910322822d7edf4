package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.view.BroadOrderViewModel
import com.didi.sdk.foundation.tts.queue.Priority
import com.didi.sdk.foundation.tts.queue.TaskPool
import com.didi.sdk.foundation.tts.task.TextTask
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.view.ISerialOrderView
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * Shows a new order on the serial card in the container while the driver serves an order: it
 * watches the screen's BroadOrderViewModel order; the card closes when the order ends (the order
 * is cleared). Speaks the card's texts on the spoken-prompt queue.
 */
class SerialOrderPresenter(private val activity: FragmentActivity, private val container: ViewGroup) {

    var broadOrder: BroadOrder? = null
        private set
    private var serialView: ISerialOrderView? = null
    private var cardView: View? = null

    /** The order confirms by speaking its confirm text, which it has. */
    val isConfirmTtsEnabled: Boolean
        get() = !broadOrder?.mConfirmPlayTxt.isNullOrEmpty()

    init {
        ViewModelProvider(activity).get(BroadOrderViewModel::class.java).orderLiveData.observe(activity) { order ->
            if (order == null) {
                hide()
            } else if (OrderCache.getInstance().orderInfo != null) {
                show(order)
            }
        }
    }

    private fun show(order: BroadOrder) {
        hide()
        broadOrder = order
        val view = SerialOrderView(activity, container)
        view.onCreate()
        view.setPresenter(this)
        val card = view.getView()
        container.addView(card)
        serialView = view
        cardView = card
        if (order.isAssigned) {
            view.showZhiPaiView(order)
        } else {
            view.showSpeedOrderView(order)
        }
    }

    private fun hide() {
        serialView?.onViewHided()
        cardView?.let { container.removeView(it) }
        serialView = null
        cardView = null
        broadOrder = null
    }

    /** The screen's end. */
    fun onDestroy() {
        serialView?.onDestroy()
    }

    fun playTts(text: String?, oid: String?) {
        ApiLogger.getInstance().d(TAG, "playTts oid=$oid: $text")
        if (!text.isNullOrEmpty()) {
            TaskPool.getInstance().add(TextTask(text, Priority.HIGH))
        }
    }

    fun stopTts() {
        TaskPool.getInstance().cancelAll()
    }

    fun formatCountdown(seconds: Int): String =
        activity.getString(R.string.hh_broadorder_txt_broad_order_count_down_template, seconds)

    private companion object {
        const val TAG = "SerialOrderPresenter ->"
    }
}
