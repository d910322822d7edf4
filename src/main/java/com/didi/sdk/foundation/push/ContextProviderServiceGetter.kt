/*
 * Wraps ContextProviderService.getInstance() as a no-argument function value, so callers can pass
 * the lookup around and call it on demand.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ContextProviderService

internal object ContextProviderServiceGetter : () -> ContextProviderService {

    override fun invoke(): ContextProviderService {
        return (ContextProviderService.getInstance())
    }
}
