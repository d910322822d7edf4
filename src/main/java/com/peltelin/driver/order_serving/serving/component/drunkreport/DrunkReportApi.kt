package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The drunk-passenger report's calls to the main host: the report's question for an order, and
 * the driver's answer to it.
 */
object DrunkReportApi {
    const val PATH_INFO = "serving/drunk_report/info"
    const val PATH_REPORT = "serving/drunk_report/report"

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo>) {
        NetClient.getInstance().send(NetRequest.Builder().path(PATH_INFO).param("oid", orderId).build(), callback)
    }

    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        val request = NetRequest.Builder().path(PATH_REPORT).param("oid", orderId)
            .param("question_id", questionId).param("answer_type", answerType).build()
        NetClient.getInstance().send(request, callback)
    }
}
