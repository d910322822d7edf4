/*
 * Wraps DriverInfoService.getInstance() as a no-argument function value, calling it again on every
 * invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.DriverInfoService

internal object DriverInfoServiceGetter : () -> DriverInfoService {

    override fun invoke(): DriverInfoService {
        return (DriverInfoService.getInstance())
    }
}
