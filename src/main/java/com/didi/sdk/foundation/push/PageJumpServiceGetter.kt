/*
 * Wraps PageJumpService.getInstance() as a no-argument function value, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.PageJumpService

internal object PageJumpServiceGetter : ()->PageJumpService{
    override fun invoke(): PageJumpService {
        return PageJumpService.getInstance()
    }
}
