/*
 * Builds and sends a single dGetSfcIndexActs request for the banner activities at the current
 * location. The request carries the common parameters, the LocationHolder city and coordinates, a
 * fixed resource name and a send timestamp. It goes to NetClient with the constructor's
 * NetCallback, and the send result is returned as Any?.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the home activities (banner) request for the current location.
 */
class SfcIndexActsCoroutine constructor(val callback: NetCallback<SFCActResponse>) {
    suspend fun invokeCoroutine(scope: CoroutineScope):Any?{
        val request = NetRequest.Builder()
                .setApi("dGetSfcIndexActs")
                .addParams(CommonParams.getInstance().commonParams())
                .addParam("city_id", LocationHolder.getInstance().cityId())
                .addParam("lat",LocationHolder.getInstance().latitude())
                .addParam("lng", LocationHolder.getInstance().longitude())
                .addParam("send_time", System.currentTimeMillis())
                .addParam("resource_name","d_swan_banner_sfc")
                .build()
        return  NetClient.getInstance().send(request,callback)
    }
}
