package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController

/**
 * The trip rule: recording starts when a trip begins while the driver is logged in, recording is
 * allowed (mic permission, online) and enabled; it stops when the trip ends, the driver logs out
 * or recording is disallowed.
 */
internal class RecordManager {

    var passportManager: BizPassportManager? = null

    var controller: AudioRecorderController? = null

    @Volatile
    var isRecording = false
        private set

    @Volatile
    var isAllowed = false
        private set

    /** Recording is on. */
    fun onRecordStarted() {
        isRecording = true
    }

    /** Recording is off (paused, stopped or failed). */
    fun onRecordStopped() {
        isRecording = false
    }

    fun onRecordAllowed() {
        isAllowed = true
    }

    fun onRecordDisallowed() {
        isAllowed = false
        stop("不允许录音")
    }

    fun onLogin() {
        AudioRecordContext.logger.log("recordManager -> 已登录")
    }

    fun onLogout() {
        stop("已登出")
    }

    fun onTravelBegin() {
        val login = passportManager?.isLogin() == true
        val enabled = AudioRecordContext.enabled()
        AudioRecordContext.logger.log("recordManager -> 行程开始：已登录 = $login，允许 = $isAllowed，开启 = $enabled")
        if (login && isAllowed && enabled && !isRecording) {
            controller?.start(0)
        }
    }

    fun onTravelEnd() {
        stop("行程结束")
    }

    private fun stop(reason: String) {
        AudioRecordContext.logger.log("recordManager -> 停止录音：$reason")
        controller?.stop()
    }
}
