/*
 * Wraps LocationService.getInstance() as a no-argument function value, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.LocationService

internal object LocationServiceGetter : () -> LocationService {

    override fun invoke(): LocationService {
        return (LocationService.getInstance())
    }
}
