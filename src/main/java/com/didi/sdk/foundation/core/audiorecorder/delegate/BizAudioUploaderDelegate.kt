package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.audiorecorder.helper.AudioUploader.UploadListener
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.AudioUploader

/** Stands for the current config's uploader; with none, the file stays for a later resume. */
internal class BizAudioUploaderDelegate(private val acquire: () -> AudioUploader?) : AudioUploader {

    override fun upload(recordResult: RecordResult, listener: UploadListener) {
        acquire()?.upload(recordResult, listener)
    }
}
