package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * Marks an Int as the scene a mic permission check comes from.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class MicPermissionScene
