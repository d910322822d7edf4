/*
 * Makes concurrent sets of AudioRecordErrorListener, with a fresh, unshared set returned by each
 * invoke() call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Изменяемое множество AudioRecordErrorListener.
 */
internal object ErrorListenerSet : (() -> MutableSet<AudioRecordErrorListener> ) {


    override fun invoke(): MutableSet<AudioRecordErrorListener> {
        // The set is backed by ConcurrentHashMap keys, so duplicates are ignored, adding null
        // throws NullPointerException, and iterating does not throw on concurrent changes.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordErrorListener, Boolean>()
        )
    }


}
