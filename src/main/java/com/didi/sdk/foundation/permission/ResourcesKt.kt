/*
 * Looks up an integer resource id's string through the provided application context.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ContextProviderService

/**
 * Zero or negative ids return an empty string without any lookup.
 */
fun Int.getAsString(): String = if (this <= 0) "" else ContextProviderService.getInstance().appContext.getString(this)
