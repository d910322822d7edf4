package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

/**
 * Stands for the current config's passport manager: each call goes to the one acquire() gives now;
 * with none, the user counts as logged out and listeners are not kept.
 */
internal class BizPassportManagerDelegate(private val acquire: () -> BizPassportManager?) : BizPassportManager {

    override fun isLogin(): Boolean = acquire()?.isLogin() ?: false

    override fun registerLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        acquire()?.registerLoginStateChangedListener(listener)
    }

    override fun unregisterLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        acquire()?.unregisterLoginStateChangedListener(listener)
    }
}
