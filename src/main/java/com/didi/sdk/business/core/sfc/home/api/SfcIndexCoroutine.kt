/*
 * Builds the dSfcIndex request from the common parameters and the city id that LocationHolder
 * holds when invokeCoroutine runs. It passes the request and the constructor's NetCallback to
 * NetClient and returns the send result as Any?.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the home index request for the current city.
 */
class SfcIndexCoroutine constructor(val callback: NetCallback<SFCIndexResponse>) {

    suspend fun invokeCoroutine(scope: CoroutineScope):Any?{
        val request = NetRequest.Builder()
                .setApi("dSfcIndex")
                .addParams(CommonParams.getInstance().commonParams())
                .addParam("city_id", LocationHolder.getInstance().cityId())
                .build()
        return NetClient.getInstance().send(request,callback)
    }

}
