/*
 * Builds one request to the dGetDestCountyInfo API and hands it, together with the constructor's
 * NetCallback, to the shared NetClient. The request combines the common parameters, the caller's
 * target city and the current city and coordinates from LocationHolder. invokeCoroutine returns
 * whatever send returns, typed as Any?.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the destination county request for the given target city.
 */
class DestCountyInfoCoroutine constructor(val targetCityId: Int,val callback: NetCallback<SFCDestCountyResponse>){

    suspend fun invokeCoroutine(scope: CoroutineScope):Any?{
        // The location values are read here on every call, not when the object is constructed, so
        // a later call picks up a changed position.
        val request = NetRequest.Builder()
                .setApi("dGetDestCountyInfo")
                .addParams(CommonParams.getInstance().commonParams())
                .addParam("target_city_id",targetCityId)
                .addParam("city_id", LocationHolder.getInstance().cityId())
                .addParam("lat", LocationHolder.getInstance().latitude())
                .addParam("lng", LocationHolder.getInstance().longitude())
                .build()
        return NetClient.getInstance().send(request,callback)
    }
}
