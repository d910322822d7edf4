/*
 * Builds and sends four dispatch network calls (detail, accept, end, arrived) through the shared
 * NetClient. Each call reads the current city from LocationHolder when it is made and runs on a
 * worker thread. Only accept targets the accept host and adds the current latitude and longitude;
 * the others use the main host. Each method returns the result of send unchanged, and the response
 * reaches the caller through the given callback.
 */
package com.didi.sdk.business.core.dispatch.api

import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.core.dispatch.model.DispatchArrivedResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

object DispatchRequest {

    /**
     * Each constant carries a fixed integer state from 0 to 3, and requestDispatchAcceptFlag
     * stores that integer rather than the enum itself.
     */
    enum class RequestResult constructor(val state: Int) {
        REQUEST_NO(0),
        REQUEST_ING(1),
        REQUEST_SUCCESS(2),
        REQUEST_FAIL(3)
    }

    /**
     * Starts at 0 (REQUEST_NO); none of the request methods shown here read or change it.
     */
    var requestDispatchAcceptFlag = RequestResult.REQUEST_NO.state

    // 获取派单详情接口
    fun requestDispatchDetail(dispatchId: String,
                              scene: Int? = null,
                              action: Int? = null, callback: NetRequestCallback<DispatchDetailResponse>?): Any? {
        val builder = NetRequest.Builder()
            .host(CommonParams.instance().mainHost())
            .path("dDispatchDetail")
            .param("dispatch_id", dispatchId)
            .param("city_id", LocationHolder.instance().cityId())
            .threadType(ThreadType.WORKER)

        // Scene and action are sent only when non-null, so a null leaves the parameter out instead
        // of sending an empty value; for example, scene=2 with action=null adds only scene.
        if (scene != null) builder.param("scene", scene)
        if (action != null) builder.param("action", action)

        return NetClient.instance().send(builder.build(), callback)
    }

    // 接受派单
    fun requestDispatchAccept(dispatchId: String, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // Lat and lng are read when the request is built, so they reflect whatever LocationHolder
        // holds at that moment.
        return NetClient.instance().send(NetRequest.Builder().host(CommonParams.instance().acceptHost())
            .path("dDispatchAccept/index")
            .param("dispatch_id", dispatchId)
            .param("lat", LocationHolder.instance().lat())
            .param("lng", LocationHolder.instance().lng())
            .param("city_id", LocationHolder.instance().cityId())
            .threadType(ThreadType.WORKER)
            .build(), callback
        )
    }

    // 结束派单
    fun requestDispatchEnd(dispatchId: String, eventType: Int, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // The eventType value is forwarded as given, with no range check here.
        return NetClient.instance().send(NetRequest.Builder().host(CommonParams.instance().mainHost())
            .path("dDispatchEnd")
            .param("event_type", eventType)
            .param("dispatch_id", dispatchId)
            .param("city_id", LocationHolder.instance().cityId())
            .threadType(ThreadType.WORKER)
            .build(), callback
        )
    }

    // 派单到达事件
    fun requestDispatchArrived(dispatchId: String, callback: NetRequestCallback<DispatchArrivedResponse>?): Any? {
        return NetClient.instance().send(NetRequest.Builder().host(CommonParams.instance().mainHost())
            .path("dDispatchArrived")
            .param("dispatch_id", dispatchId)
            .param("city_id", LocationHolder.instance().cityId())
            .threadType(ThreadType.WORKER)
            .build(), callback
        )
    }

}
