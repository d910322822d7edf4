package com.peltelin.driver.order_serving.tripend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateComponent
import com.peltelin.driver.order_serving.tripend.request.TripEndRequester
import com.peltelin.driver.util.ParamConstants

/**
 * The trip's end: the evaluation of the order of the arguments (ParamConstants.PARAMS_OID,
 * PARAMS_SCENE, PARAMS_TRAVEL_ID), loaded from the trip's detail: the questionnaire when the trip
 * has one, else the satisfaction question.
 */
class TripEndFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_main_fragment_trip_end, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val oid = args.getString(ParamConstants.PARAMS_OID) ?: return
        val scene = args.getInt(ParamConstants.PARAMS_SCENE)
        val travelId = args.getString(ParamConstants.PARAMS_TRAVEL_ID)
        val evaluate: EvaluateComponent = view.findViewById(R.id.trip_end_evaluate)
        evaluate.initGlobalData(activity, oid, scene, travelId ?: "")
        TripEndRequester().requestTripDetail(oid, travelId, scene != 1, scene == 3, object : NetRequestCallback<NTripDetailResponse> {
            override fun onReceiveResponse(requestId: String?, response: NTripDetailResponse?) {
                val info = response?.data?.evaluateInfo ?: return
                val questionnaire = info.feedbackQuestionnaireList
                if (!questionnaire.isNullOrEmpty()) {
                    evaluate.refreshQuestionEvaluateView(true, questionnaire, 0)
                    evaluate.refreshEvaluateDetailEntrance(info)
                } else if (info.feedbackSatisfaction != null) {
                    evaluate.refreshEvaluateView(info.feedbackSatisfaction)
                }
            }

            override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                ApiLogger.getInstance().logError("trip detail of $oid: ${response?.errmsg}")
            }
        })
    }
}
