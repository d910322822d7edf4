/*
 * Factory for OrderOrStateChangedListener sets, usable directly as a () -> MutableSet value, for
 * example as a lazy initializer, with a new set per call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Изменяемое множество OrderOrStateChangedListener.
 */
internal object OrderStateListenerSet :
    (() -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> )  {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // ConcurrentHashMap allows no null keys, so a null listener passed in from Java throws
        // NullPointerException instead of being stored.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>()
        )
    }
}
