/*
 * Wraps RequestEnvService.getInstance() as a no-argument function value, calling it again on every
 * invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.RequestEnvService

internal object RequestEnvServiceGetter : () -> RequestEnvService {

    override fun invoke(): RequestEnvService {
        return (RequestEnvService.getInstance())
    }
}
