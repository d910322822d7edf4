/*
 * Wraps AppInfoService.getInstance() as a no-argument function value, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfoService

internal object AppInfoServiceGetter : () -> AppInfoService {

    override fun invoke(): AppInfoService {
        return (AppInfoService.getInstance())
    }
}
