package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordDurationListener {

    /** Called once a second while recording, with the seconds recorded since the start. */
    fun onTimeTick(duration: Int)
}
