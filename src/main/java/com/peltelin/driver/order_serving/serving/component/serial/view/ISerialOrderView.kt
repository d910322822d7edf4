package com.peltelin.driver.order_serving.serving.component.serial.view

import android.view.View
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter

/**
 * The serial order card: a new order offered while the driver serves one. onCreate, then getView,
 * before any show.
 */
interface ISerialOrderView {
    fun onCreate()
    fun onDestroy()
    fun getView(): View
    fun setPresenter(presenter: SerialOrderPresenter)

    /** An order open to grab: grab or refuse before the countdown ends. */
    fun showSpeedOrderView(broadOrder: BroadOrder)

    /** An order assigned to the driver: confirm or cancel. */
    fun showZhiPaiView(broadOrder: BroadOrder)
    fun onViewHided()
    fun showPkFailDialog()
}
