/*
 * Wraps ActivityService.getInstance() as a no-argument function value, calling it on every invoke.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.ActivityService

internal object ActivityServiceGetter : () -> ActivityService {

    override fun invoke(): ActivityService {
        return (ActivityService.getInstance())
    }
}
