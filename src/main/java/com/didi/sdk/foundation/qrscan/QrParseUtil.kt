package com.didi.sdk.foundation.qrscan

import com.didi.sdk.foundation.qrscan.camera3.preview.Preview

/**
 * Decides what a scanned text means to the scan screen: any text is a scan result (2); an empty
 * one is not (1), and scanning goes on.
 */
class QrParseUtil(private val preview: Preview) {

    fun parse(activity: CaptureExtendActivity, text: String?, type: Int) {
        if (!text.isNullOrEmpty()) {
            activity.handleParseResult(2)
        } else {
            activity.handleParseResult(1)
            activity.restartPreviewAfterDelay(0)
        }
    }
}
