package com.peltelin.driver.app.third.net

import com.didi.sdk.business.api.CommonParams

object NetHelper {

    /** A new map of the common params, as they are at the call. */
    @JvmStatic
    fun buildParams(common: Boolean): Map<String, Any?> {
        return HashMap(CommonParams.getInstance().params)
    }
}
