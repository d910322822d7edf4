/*
 * Wraps AppStateService.getInstance() as a no-argument function value, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppStateService

internal object AppStateServiceGetter : () -> AppStateService {

    override fun invoke(): AppStateService {
        return (AppStateService.getInstance())
    }
}
