/*
 * Shows a passenger-wait bubble as a map marker's info window. The layout is inflated once at
 * construction and its three text views are kept in fields. Every marker call goes through the
 * nullable mMarker, so nothing shows until initMarker has been called. showAndUpdateMarker fills
 * the texts and then shows the window, and hideMarker hides it.
 */
package com.didi.sdk.foundation.map.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.didi.common.map.Map
import com.didi.common.map.model.Marker
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.map.R
import com.didi.sdk.foundation.map.util.TimeUtil
import com.didi.sdk.foundation.map.widgets.bubble.model.WaitPassengerMsg
import com.didi.sdk.tools.widgets.KfTextView
import com.didichuxing.map.maprouter.sdk.base.IMapRouterContract

class WaitPassengerMarkerView(private val mContext: Context) {
    private var mRootView: View? = null
    private var mKtvRightTitle: KfTextView? = null
    private var mKtvLeftTitle: KfTextView? = null
    private var mKtvLeftDesc: KfTextView? = null
    private var mMarker: Marker? = null

    /**
     * The marker is read once here, so a later change to presenter.marker is not followed until
     * this is called again.
     */
    fun initMarker(presenter: IMapRouterContract.IPresenter) {
        mMarker = presenter.marker
    }

    /**
     * This runs after the null initializers above; placed before them, it would see its views
     * reset to null.
     */
    init {
        initView()
    }

    private fun initView() {
        mRootView =
            LayoutInflater.from(mContext).inflate(R.layout.bubble_wait_passenger_marker_window, null)
        mKtvLeftTitle = mRootView?.findViewById(R.id.ktv_left_title)
        mKtvLeftDesc = mRootView?.findViewById(R.id.ktv_left_desc)
        mKtvRightTitle = mRootView?.findViewById(R.id.ktv_right_title)
    }

    fun showAndUpdateMarker(msg: WaitPassengerMsg) {
        // Negative times become 0 and only seconds mod 3600 are shown, e.g. 3725 becomes 125,
        // which is 2 minutes 5 seconds.
        mKtvLeftTitle?.text = TimeUtil.changeTimeToStr(msg.waitTime)
        mKtvLeftDesc?.text = msg.leftDesc
        mKtvRightTitle?.text = msg.rightTitle
        // The adapter is set again on each update. It supplies the single inflated root view
        // through getInfoWindow, while getInfoContents returns null.
        mMarker?.setInfoWindowAdapter(object : Map.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?, position: Map.InfoWindowAdapter.Position?): Array<View>? {
                return mRootView?.let { arrayOf(it) }
            }

            override fun getInfoContents(marker: Marker?, position: Map.InfoWindowAdapter.Position?): View? {
                return null
            }
        })
        // The log records whether mMarker is null, which means showInfoWindow below does nothing.
        ApiLogger.getInstance()
            .info("WaitPassengerMarkerView showAndUpdateMarker() --> maker has showInfoWindow, marker is null: ${mMarker == null}")
        mMarker?.showInfoWindow()
    }

    fun hideMarker() {
        mMarker?.hideInfoWindow()
    }
}
