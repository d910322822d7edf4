/*
 * Wraps ToggleService.getInstance() as a no-argument function value, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ToggleService

internal object ToggleServiceGetter : () -> ToggleService {

    override fun invoke(): ToggleService {
        return (ToggleService.getInstance())
    }
}
