package com.peltelin.driver.order_serving.tripend.request

import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse

/**
 * Asks the main host for a finished trip's detail, with the two flags of the trip-end scene.
 */
class TripEndRequester {

    fun requestTripDetail(
        oid: String, travelId: String?, needEvaluate: Boolean, fromHistory: Boolean,
        callback: NetRequestCallback<NTripDetailResponse>
    ) {
        val request = NetRequest.Builder().path(PATH_DETAIL).param("oid", oid).param("travel_id", travelId)
            .param("need_evaluate", needEvaluate).param("from_history", fromHistory).build()
        NetClient.getInstance().send(request, callback)
    }

    companion object {
        const val PATH_DETAIL = "tripend/detail"
    }
}
