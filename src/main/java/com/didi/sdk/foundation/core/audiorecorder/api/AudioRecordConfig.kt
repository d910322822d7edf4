package com.didi.sdk.foundation.core.audiorecorder.api

import java.io.File

/**
 * Where the recordings go (one WAV file per start-to-stop or slice) and their sample rate (mono,
 * 16-bit PCM).
 */
data class AudioRecordConfig(
    val folder: File,
    val sampleRate: Int = 16000
)
