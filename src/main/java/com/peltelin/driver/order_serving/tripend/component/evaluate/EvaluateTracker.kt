package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.business.api.OmegaTracker

/**
 * The evaluation's analytics events.
 */
object EvaluateTracker {
    const val EVENT_SATISFACTION_CLICK = "hh_main_evaluate_satisfaction_click"

    fun trackSatisfactionClick(stateEvaluate: Int) {
        OmegaTracker.getInstance().trackEvent(EVENT_SATISFACTION_CLICK, mapOf("state" to stateEvaluate))
    }
}
