package com.didi.sdk.audiorecorder.model

/**
 * A finished recording: a WAV file, its size in bytes, its duration in milliseconds, its start and
 * end in epoch milliseconds, and the order it was recorded for (null if none).
 */
data class RecordResult(
    val path: String,
    val name: String,
    val size: Long,
    val duration: Long,
    val startTime: Long,
    val endTime: Long,
    val orderId: String?
)
