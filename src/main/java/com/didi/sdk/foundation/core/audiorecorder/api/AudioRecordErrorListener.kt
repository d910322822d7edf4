package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordErrorListener {

    /** errCode is one of AudioRecorder's ERROR_ codes. */
    fun onError(errCode: Int)
}
