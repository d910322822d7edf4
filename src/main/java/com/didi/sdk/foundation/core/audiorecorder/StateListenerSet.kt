/*
 * Creates a new concurrent set of AudioRecordStateListener on every invoke() call; nothing is
 * cached, so each call yields an independent, empty set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Изменяемое множество AudioRecordStateListener.
 */
internal object StateListenerSet :
    (() -> MutableSet<AudioRecordStateListener> )  {
    override fun invoke(): MutableSet<AudioRecordStateListener> {
        // The backing ConcurrentHashMap lets listeners be added or removed while another thread
        // iterates.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordStateListener, Boolean>()
        )
    }
}
