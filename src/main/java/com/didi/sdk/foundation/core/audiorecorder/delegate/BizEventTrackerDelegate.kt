package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.EventTracker

/** Stands for the current config's event tracker; with none, nothing is tracked. */
internal class BizEventTrackerDelegate(private val acquire: () -> EventTracker?) : EventTracker {

    override fun setContext(context: Context) {
        acquire()?.setContext(context)
    }

    override fun init(context: Context) {
        acquire()?.init(context)
    }

    override fun init(recordConfig: AudioRecordConfig) {
        acquire()?.init(recordConfig)
    }

    override fun trackMicPermission(granted: Boolean) {
        acquire()?.trackMicPermission(granted)
    }

    override fun trackRecordSuccess(recordResult: RecordResult) {
        acquire()?.trackRecordSuccess(recordResult)
    }

    override fun trackRecordFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
        acquire()?.trackRecordFail(recordResult, errNo, throwable)
    }

    override fun trackLoginState(isLogin: Boolean) {
        acquire()?.trackLoginState(isLogin)
    }

    override fun trackOnlineState(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        acquire()?.trackOnlineState(isOnline, triggeredBySetOnline)
    }
}
