package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordUploadListener {

    fun onUploadSuccess(record: SimpleRecord)

    fun onUploadFail(record: SimpleRecord, errNo: Int, throwable: Throwable?)

    /** A recorded file: size in bytes, duration in milliseconds, times in epoch milliseconds. */
    data class SimpleRecord(
        val path: String,
        val name: String,
        val size: Long,
        val duration: Long,
        val startTime: Long,
        val endTime: Long,
        val orderId: String?
    )
}
