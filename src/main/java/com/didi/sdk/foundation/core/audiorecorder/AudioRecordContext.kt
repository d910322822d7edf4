package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * What the recording service's parts share, filled by AudioRecordCenter.init before any of them
 * runs.
 */
internal object AudioRecordContext {

    lateinit var logger: AudioRecordServiceConfig.AudioRecordBizManagers.Logger

    lateinit var eventTracker: AudioRecordServiceConfig.AudioRecordBizManagers.EventTracker

    lateinit var dispatcher: AudioRecordListenerDispatcher

    lateinit var config: AudioRecordConfig

    lateinit var uploader: AudioUploader

    lateinit var context: () -> Context

    lateinit var enabled: () -> Boolean

    /** One for the process: it keeps its state across inits. */
    val recordManager = RecordManager()
}
