/*
 * Creates sets for LoginStateChangedListener; each invoke() builds a new empty set, so callers
 * holding separate sets never see each other's listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object LoginStateListenerSet :
    (() -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> )  {

    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        // Iteration order is not defined, so looping over the set need not follow the order in
        // which listeners were added.
        return Collections.newSetFromMap(
            ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>()
        )
    }


}
