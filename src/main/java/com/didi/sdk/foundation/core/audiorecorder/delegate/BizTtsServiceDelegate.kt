package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService

/** Stands for the current config's TTS service (see BizPassportManagerDelegate). */
internal class BizTtsServiceDelegate(private val acquire: () -> TtsService?) : TtsService {

    override fun registerTtsListener(listener: TtsService.TtsListener) {
        acquire()?.registerTtsListener(listener)
    }

    override fun unregisterTtsListener(listener: TtsService.TtsListener) {
        acquire()?.unregisterTtsListener(listener)
    }
}
