/*
 * Produces concurrent sets of AudioRecordUploadListener; calling the object returns a new empty
 * set each time.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Изменяемое множество AudioRecordUploadListener.
 */
internal object UploadListenerSet : (() -> MutableSet<AudioRecordUploadListener> )  {

    override fun invoke(): MutableSet<AudioRecordUploadListener> {
        // An iterator may or may not see listeners added after it was created, because iteration
        // over ConcurrentHashMap keys is weakly consistent.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordUploadListener, Boolean>()
        )
    }
}
