/*
 * Fetches drunk-report info for an order and submits a driver's answer through DrunkReportApi.
 * Each response is turned into exactly one callback call. Success needs a non-null result, errno 0
 * and non-null data; anything else, or a network error, becomes the failure callback. Callers use
 * the companion functions, and the private constructor means no instance is ever created.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.ToolUtils
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

class DrunkReportHelper private constructor() {

    interface RequestReportInfoCallback {
        fun onGetReportInfo(info: DrunkReportInfo.Data)
        fun onGetReportInfoFailed()
    }

    interface ReportCallback {
        fun onReportFailed()
        fun onReportSucceed(info: DrunkReportResult.Data)
    }

    /**
     * Implementers only need to supply onReportFailed, because success sends the
     * ACTION_TRIP_DRUNK_REPORT_SUCCEED broadcast. A subclass that overrides onReportSucceed
     * without calling super drops that broadcast.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            ToolUtils.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    companion object {
        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"
        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3
        internal const val REPORT_LOADING_TIMEOUT = 6000L

        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportApi.requestReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {
                override fun onReceiveResponse(id: String?, result: DrunkReportInfo?) {
                    // A response with errno 0 but null data still counts as failure, so
                    // onGetReportInfo never receives null.
                    if (result != null && result.errno == 0 && result.data != null) {
                        callback.onGetReportInfo(result.data)
                    } else {
                        callback.onGetReportInfoFailed()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onGetReportInfoFailed()
                }
            })
        }

        /**
         * This overload lets Java call report with the trip-page callback type. The cast selects
         * the ReportCallback overload, so the call does not recurse into itself.
         */
        @JvmStatic
        fun report(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback as ReportCallback)
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // Nothing is sent unless all three values are present
            if (StringUtils.isEmpty(orderId)
                    || StringUtils.isEmpty(questionId)
                    || StringUtils.isEmpty(answerType)) {
                ApiLogger.getInstance().log("", "report cancel")
                // Failure is reported right away on the calling thread, and no request is made.
                callback.onReportFailed()
                return
            }

            // The !! assertions rely on the emptiness check above having rejected null values.
            DrunkReportApi.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult> {
                override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                    if (result != null && result.errno == 0 && result.data != null) {
                        callback.onReportSucceed(result.data)
                    } else {
                        callback.onReportFailed()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    // Network errors and rejected responses both end in onReportFailed, so callers
                    // cannot tell them apart.
                    callback.onReportFailed()
                }
            })
        }
    }
}
