package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker

/**
 * Runs the recorder for the service: a recording is made for the order being served, and each
 * finished file goes to the uploader.
 */
internal class AudioRecorderController(
    private val permissionChecker: MicPermissionChecker,
    private val passportManager: AudioRecordBizManagers.BizPassportManager,
    private val onlineStateManager: AudioRecordBizManagers.BizOnlineStateManager,
    private val orderServingManager: AudioRecordBizManagers.BizOrderServingManager,
    private val ttsService: AudioRecordBizManagers.TtsService
) {

    private var recorder: AudioRecorder? = null

    /** Builds the recorder for the current config, unless one is recording. */
    fun prepare() {
        if (recorder?.isActive() != true) {
            val config = AudioRecordContext.config
            recorder = AudioRecorder(config.folder, config.sampleRate)
        }
    }

    /** Joins the recorder to the dispatcher and the uploader, and itself to recordManager. */
    fun setup() {
        val dispatcher = AudioRecordContext.dispatcher
        recorder?.apply {
            recordListener = dispatcher
            onErrorListener = dispatcher
            durationChangedListener = dispatcher
            onFileFinished = { AudioRecordContext.uploader.upload(it) }
        }
        AudioRecordContext.recordManager.controller = this
    }

    fun isRecording(): Boolean = recorder?.isRecording() == true

    /** Without the mic permission nothing starts. */
    fun start(durationInMillis: Long) {
        if (!permissionChecker.isMicPermissionGranted()) {
            AudioRecordContext.logger.log("开始录音失败（无麦克风权限）")
            return
        }
        recorder?.start(durationInMillis, orderServingManager.servingOrder?.orderId)
    }

    fun pause() {
        recorder?.pause()
    }

    fun stop() {
        recorder?.stop()
    }

    fun sliceAudioFile() {
        recorder?.slice()
    }

    /** Uploads again each finished file left in the folder. */
    fun resumeUploadTasks() {
        val config = AudioRecordContext.config
        AudioRecorder.records(config.folder, config.sampleRate).forEach { AudioRecordContext.uploader.upload(it) }
    }
}
