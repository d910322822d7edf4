/*
 * Sends an OmegaTracker event recording whether an incoming dispatch message was filtered,
 * alongside the dispatch currently held.
 */
package com.didi.sdk.business.core.dispatch.util

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.StringUtils
import java.util.HashMap

object DispatchOmegaUtil {

    //上报接单流程消息是否拦截
    fun reportReceiveMsg(dispatchId: String?, dispatchStatus: Int?, isFilter:Int,currentDispatchId: String?,currentDispatchStatus: Int?) {
        val map = HashMap<String, Any?>();
        map["dispatch_id"] = dispatchId
        map["dispatch_status"] = dispatchStatus
        map["is_filter"] = isFilter
        // The current id and status keys are added only when present, while dispatch_id and
        // dispatch_status are always put, even as null.
        if (!StringUtils.isEmpty(currentDispatchId)) {
            map["current_dispatch_id"] = currentDispatchId
        }
        if(currentDispatchStatus!=null) {
            map["current_dispatch_status"] = currentDispatchStatus
        }
        OmegaTracker.getInstance().trackEvent("hh_receive_msg_sw", map);
    }
}
