package com.didi.sdk.audiorecorder.helper

import com.didi.sdk.audiorecorder.model.RecordResult
import java.io.File

/**
 * Hands each finished recording to an upload service. An uploaded file is deleted; a failed one
 * stays on disk, for a later upload of what is left.
 */
class AudioUploader(
    private val service: (RecordResult, UploadListener) -> Unit,
    private val listener: UploadListener
) {

    fun upload(recordResult: RecordResult) {
        service(recordResult, object : UploadListener {
            override fun onSuccess(recordResult: RecordResult) {
                File(recordResult.path).delete()
                listener.onSuccess(recordResult)
            }

            override fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
                listener.onFail(recordResult, errNo, throwable)
            }
        })
    }

    interface UploadListener {

        fun onSuccess(recordResult: RecordResult)

        /** errNo is the server's HTTP status, or -1 when no answer came. */
        fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?)
    }
}
