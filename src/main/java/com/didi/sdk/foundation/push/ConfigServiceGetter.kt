/*
 * Wraps ConfigService.getInstance() as a no-argument function value, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ConfigService

internal object ConfigServiceGetter : () -> ConfigService {

    override fun invoke(): ConfigService {
        return (ConfigService.getInstance())
    }
}
