/*
 * Factory for AudioRecordDurationListener sets; the object is itself a () -> MutableSet function,
 * so it can be passed wherever such a factory is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object DurationListenerSet : (() -> MutableSet<AudioRecordDurationListener> ) {
    override fun invoke(): MutableSet<AudioRecordDurationListener> {
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordDurationListener, Boolean>()
        )
    }
}
