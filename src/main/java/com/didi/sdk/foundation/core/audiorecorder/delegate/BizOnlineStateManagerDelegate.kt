package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager

/** Stands for the current config's online state manager (see BizPassportManagerDelegate). */
internal class BizOnlineStateManagerDelegate(private val acquire: () -> BizOnlineStateManager?) : BizOnlineStateManager {

    override fun registerOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        acquire()?.registerOnlineStateChangedListener(listener)
    }

    override fun unregisterOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        acquire()?.unregisterOnlineStateChangedListener(listener)
    }
}
