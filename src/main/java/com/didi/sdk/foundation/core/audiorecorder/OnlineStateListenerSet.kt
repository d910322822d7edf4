/*
 * Supplies OnlineStateChangedListener sets that can be changed and iterated from several threads
 * at once; invoking the object returns a fresh empty set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Изменяемое множество OnlineStateChangedListener.
 */
internal object OnlineStateListenerSet :
    (() -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> )  {

    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        // Iterators are weakly consistent, so removing a listener while another thread loops over
        // the set does not throw ConcurrentModificationException.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>()
        )
    }
}
