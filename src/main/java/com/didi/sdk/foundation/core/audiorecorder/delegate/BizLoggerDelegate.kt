package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.Logger

/** Stands for the current config's logger; with none, nothing is logged. */
internal class BizLoggerDelegate(private val acquire: () -> Logger?) : Logger {

    override fun log(msg: String) {
        acquire()?.log(msg)
    }
}
