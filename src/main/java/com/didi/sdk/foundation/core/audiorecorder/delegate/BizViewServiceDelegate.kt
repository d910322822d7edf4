package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService

/** Stands for the current config's view service (see BizPassportManagerDelegate). */
@Suppress("unused")
internal class BizViewServiceDelegate(private val acquire: () -> BizViewService?) : BizViewService
