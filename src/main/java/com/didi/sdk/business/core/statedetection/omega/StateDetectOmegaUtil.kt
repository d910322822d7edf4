/*
 * Sends analytics events through OmegaTracker for the listening page, its error cards, the quick
 * strive order module and the hot map recommend module. Each report method builds a new HashMap of
 * parameters, or passes none, and calls trackEvent once with a fixed event key. No state is kept
 * between calls, so the methods can be called in any order. The hot map card show and click
 * reports share buildHotMapParams and then add page "listening". The click report also records
 * whether the driver is online at the moment of the call.
 */
package com.didi.sdk.business.core.statedetection.omega

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.RecommendData
import com.didi.sdk.tools.utils.StringUtils

object StateDetectOmegaUtil {

    const val STRONG_BLOCK_TYPE = 1
    const val WEAK_BLOCK_TYPE = 0

    /**
     * The caller's from value is sent unchanged, so its meaning is set by the caller.
     */
    fun reportListeningMiddlePageShow(from: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["from"] = from
        OmegaTracker.getInstance().trackEvent("hh_listening_middle_pg_sw", params)
    }

    fun reportListeningPageShow(from: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["from"] = from
        OmegaTracker.getInstance().trackEvent("hh_listening_pg_sw", params)
    }

    fun reportRecheckClick() {
        OmegaTracker.getInstance().trackEvent("hh_listening_recheck_ck")
    }


    /**
     * Both codes are reported as given, with no range check.
     */
    fun reportErrorCardShow(detectType: Int, errorType: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["detect_type"] = detectType
        params["error_type"] = errorType
        OmegaTracker.getInstance().trackEvent("hh_listening_error_card_sw", params)
    }

    /**
     * The button text is sent as the caller passes it, so the same card can report different
     * bt_txt values.
     */
    fun reportErrorCardClick(detectType: Int, errorType: Int, btTxt: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["detect_type"] = detectType
        params["error_type"] = errorType
        params["bt_txt"] = btTxt
        OmegaTracker.getInstance().trackEvent("hh_listening_error_card_ck", params)
    }

    /**
     * 快速抢单落地页模块 - 曝光上报
     */
    fun reportQuickStriveModuleShow() {
        OmegaTracker.getInstance().trackEvent("hh_quick_strive_order_module_sw")
    }
    /**
     * 快速抢单落地页模块 - 更多点击上报
     */
    fun reportQuickStriveModuleMoreClick() {
        OmegaTracker.getInstance().trackEvent("hh_quick_strive_order_module_more_ck")
    }
    /**
     * 快速抢单落地页场景订单曝光
     */
    fun reportQuickStriveOrderCardShow(orderId: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["order_id"] = orderId
        OmegaTracker.getInstance().trackEvent("hh_quick_strive_order_card_sw", params)
    }
    /**
     * 快速抢单落地页场景订单卡片点击上报
     */
    fun reportQuickStriveOrderCardClick(orderId: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["order_id"] = orderId
        OmegaTracker.getInstance().trackEvent("hh_quick_strive_order_card_ck", params)
    }
    /**
     * 热点区域引导模块曝光
     */
    fun reportHotMapRecommendModuleShow() {
        val params: MutableMap<String, Any> = HashMap()
        params["page"] = "listening"
        OmegaTracker.getInstance().trackEvent("hh_hotmap_recommend_module_sw", params)
    }
    /**
     * 热点区域引导模块单张卡片曝光
     */
    fun reportHotMapRecommendCardShow(recommend: RecommendData.Recommend?) {
        // The map allows null values so it can take everything buildHotMapParams returns.
        val params: MutableMap<String, Any?> = HashMap()
        params.putAll(buildHotMapParams(recommend))
        params["page"] = "listening"
        OmegaTracker.getInstance().trackEvent("hh_hotmap_recommend_card_sw", params)
    }
    /**
     * 热点区域引导模块单张卡片点击上报
     */
    fun reportHotMapRecommendCardClick(recommend: RecommendData.Recommend?) {
        val params: MutableMap<String, Any?> = HashMap()
        params.putAll(buildHotMapParams(recommend))
        // Online status is read when the click happens and sent as 1 for online and 0 otherwise.
        params["online_status"] = if (CarStatusManager.getInstance().isOnline) 1 else 0
        params["page"] = "listening"
        OmegaTracker.getInstance().trackEvent("hh_hotmap_recommend_card_ck", params)
    }
    /**
     * 热点区域引导模块更多点击
     */
    fun reportMoreHotMapClick() {
        OmegaTracker.getInstance().trackEvent("hh_more_hotmap_ck")
    }

    /**
     * A field is left out rather than sent empty. hot_tag is added only for non-empty text,
     * distance only when it is not null, and feature_tag only when at least one feature text is
     * non-empty. For example, a hot tag text of "" with a distance of 3 gives {distance=3}.
     */
    private fun buildHotMapParams(recommend: RecommendData.Recommend?): Map<String, Any?> {
        val params: MutableMap<String, Any?> = HashMap()
        if (!StringUtils.isEmpty(recommend?.hotTag?.text)) {
            params["hot_tag"] = recommend?.hotTag?.text
        }
        recommend?.distance?.let {
            params["distance"] = it
        }
        // Non-empty tag texts are joined by commas, e.g. texts "a", "b", "" give "a,b".
        val featureStr = recommend?.featureTags.orEmpty()
            .filter { !StringUtils.isEmpty(it.text) }
            .joinToString(",") { it.text.orEmpty() }
        // If every feature tag text is empty, the joined string is empty and feature_tag is not
        // added.
        if (!StringUtils.isEmpty(featureStr)) { params["feature_tag"] = featureStr }
        // A new map is returned on each call. Callers copy it into their own map before adding
        // page.
        return params
    }
}
