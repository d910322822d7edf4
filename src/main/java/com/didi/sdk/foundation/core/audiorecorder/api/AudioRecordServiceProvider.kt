package com.didi.sdk.foundation.core.audiorecorder.api

import androidx.fragment.app.FragmentActivity
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * 录音功能对外服务：found through the service lookup; init comes first, and until then every other
 * call does nothing or answers false.
 */
@ServiceProviderInterface
interface AudioRecordServiceProvider {

    fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig)

    fun isInitialized(): Boolean

    fun isRecording(): Boolean

    fun startRecord()

    /** 0 records until stopped; a paused recording resumes. */
    fun startRecord(durationInMillis: Long)

    fun pauseRecord()

    fun stopRecord()

    fun registerRecordStateListener(listener: AudioRecordStateListener)

    fun unregisterRecordStateListener(listener: AudioRecordStateListener)

    fun registerRecordErrorListener(listener: AudioRecordErrorListener)

    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener)

    fun registerRecordDurationListener(listener: AudioRecordDurationListener)

    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener)

    fun registerRecordUploadListener(listener: AudioRecordUploadListener)

    fun unregisterRecordUploadListener(listener: AudioRecordUploadListener)

    /** Closes the current file, which goes to upload, and goes on recording into a new one. */
    fun sliceAudioFile()

    /** Uploads again the finished files that are still on disk. */
    fun resumeUploadTasks()

    fun isMicPermissionGranted(): Boolean

    fun checkMicPermission(curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)

    fun checkMicPermission(@MicPermissionScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)

    fun requestMicPermission(@MicPermissionScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?)
}
