/*
 * Wraps WebService.getInstance() as a no-argument function, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.WebService

internal object WebServiceGetter : () -> WebService {

    override fun invoke(): WebService {
        return (WebService.getInstance())
    }
}
