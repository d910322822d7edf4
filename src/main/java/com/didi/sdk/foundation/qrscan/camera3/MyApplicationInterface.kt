package com.didi.sdk.foundation.qrscan.camera3

import android.app.Activity
import android.os.Bundle

/**
 * What the camera preview keeps of its screen: the screen itself, the camera in use and whether
 * the torch is on; the last two outlive a re-creation of the screen.
 */
class MyApplicationInterface(activity: Activity, savedInstanceState: Bundle?) {

    var activity: Activity? = activity
        private set

    val cameraId: Int = savedInstanceState?.getInt(KEY_CAMERA_ID) ?: 0

    var isTorchOn: Boolean = savedInstanceState?.getBoolean(KEY_TORCH_ON) ?: false

    fun onSaveInstanceState(state: Bundle) {
        state.putInt(KEY_CAMERA_ID, cameraId)
        state.putBoolean(KEY_TORCH_ON, isTorchOn)
    }

    fun release() {
        activity = null
    }

    private companion object {
        const val KEY_CAMERA_ID = "camera_id"
        const val KEY_TORCH_ON = "torch_on"
    }
}
