package com.peltelin.driver.order_serving.tripend.component.evaluate.request

import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetClient
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Sends the driver's evaluation of a trip to the main host: a questionnaire answer, or the option
 * chosen for the satisfaction question.
 */
class QuestionUploader {

    fun uploadQuestion(
        oid: String, questionId: String?, questionBody: String?, questionStage: Int,
        answerState: Int, answerText: String?, callback: NetRequestCallback<BaseNetResponse>
    ) {
        val request = NetRequest.Builder().path(PATH_QUESTION).param("oid", oid)
            .param("question_id", questionId).param("question_body", questionBody)
            .param("question_stage", questionStage).param("answer_state", answerState)
            .param("answer_text", answerText).build()
        NetClient.getInstance().send(request, callback)
    }

    /** The dialogs' option submit: onSubmitted once the server takes it; an error is toasted. */
    fun submitSatisfaction(oid: String?, stateEvaluate: Int, onSubmitted: () -> Unit) {
        val request = NetRequest.Builder().path(PATH_SATISFACTION).param("oid", oid)
            .param("state_evaluate", stateEvaluate).build()
        NetClient.getInstance().send(request, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(requestId: String?, response: BaseNetResponse?) {
                onSubmitted()
            }

            override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                ToastHelper.getInstance().showToast(response?.errmsg ?: "")
            }
        })
    }

    companion object {
        const val PATH_QUESTION = "tripend/evaluate/question"
        const val PATH_SATISFACTION = "tripend/evaluate/satisfaction"
    }
}
