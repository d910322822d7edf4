/*
 * Builds concurrent sets of MicPermissionCheckCallback, with one new set per call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Изменяемое множество MicPermissionCheckCallback
 */
internal object MicPermissionCallbackSet : (() -> MutableSet<MicPermissionCheckCallback>) {

    override fun invoke(): MutableSet<MicPermissionCheckCallback> {
        // Elements are matched by equals/hashCode, so adding the same callback twice keeps one
        // entry and the second add returns false.
        return Collections.newSetFromMap(
            ConcurrentHashMap<MicPermissionCheckCallback, Boolean>()
        )
    }
}
