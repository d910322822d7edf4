package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager

/** Stands for the current config's order serving manager (see BizPassportManagerDelegate). */
internal class BizOrderServingManagerDelegate(private val acquire: () -> BizOrderServingManager?) : BizOrderServingManager {

    override val servingOrder: BizOrderServingManager.BizOrder?
        get() = acquire()?.servingOrder

    override fun registerTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        acquire()?.registerTravelServingStateChangedListener(listener)
    }

    override fun unregisterTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        acquire()?.unregisterTravelServingStateChangedListener(listener)
    }

    override fun registerOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        acquire()?.registerOrderOrStateChangeListener(listener)
    }

    override fun unregisterOrderOrStateChangeListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        acquire()?.unregisterOrderOrStateChangeListener(listener)
    }
}
