package com.didi.sdk.foundation.core.audiorecorder.api

interface MicPermissionCheckCallback {

    fun onPermissionGranted()

    fun onPermissionDenied()
}
