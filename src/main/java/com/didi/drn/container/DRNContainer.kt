/*
 * Declares the contract a React Native container must fulfil on top of the messaging and base
 * container interfaces it extends. Implementations must supply argument parsing, ReactHost
 * attachment, state storage and a business delegate. Surface creation, render and engine
 * callbacks, context and reload queries have logging or null-returning defaults. The companion
 * holds the key and event strings and the integer container states shared with callers.
 */
package com.didi.drn.container

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.didi.drn.api.DRNMessenger
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.util.DRNLogger
import com.facebook.drn.api.RNContainer
import com.facebook.react.ReactHost
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface
import org.json.JSONException
import org.json.JSONObject

interface DRNContainer : DRNMessenger, RNContainer {

    /**
     * Declared to throw JSONException so Java callers must catch it; rawObj is nullable, so
     * implementations must handle a missing object.
     */
    @Throws(JSONException::class)
    fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, rawObj: JSONObject?)

    fun attachReactNative(reactHost: ReactHost)

    fun getReactHost(): ReactHost?

    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: Bundle?,
        pipelineId: Long
    ): ReactSurface? {
        return null
    }

    /**
     * Overload taking a WritableNativeMap instead of a Bundle; both default to null, so a
     * container overriding neither yields no surface.
     */
    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: WritableNativeMap?,
        pipelineId: Long
    ): ReactSurface? {
        return null
    }

    /**
     * Pairs with the inherited setContainerState, using the integer states defined in the
     * companion below.
     */
    fun getContainerState(): Int

    override fun setContainerState(state: Int)

    companion object ContainerConstants {
        // DRNContainer 绑定的实例信息
        const val DRN_INSTANCE_CONFIG_KEY = "DRN_INSTANCE_CONFIG"

        // DRNContainer 绑定的代理
        const val DRN_CONTAINER_DELEGATE_KEY = "DRN_CONTAINER_DELEGATE"

        // 通知native调用JS的消息
        const val DRN_CALL_JS_EVENT_KEY = "DRN_CALL_JS_EVENT"

        // container生命周期
        const val RN_CONTAINER_APPEAR_EVENT = "RN_CONTAINER_APPEAR"
        const val RN_CONTAINER_DISAPPEAR_EVENT = "RN_CONTAINER_DISAPPEAR"

        // App生命周期
        const val APP_ACTIVE_EVENT = "APP_ACTIVE"
        const val APP_BACKGROUND_EVENT = "APP_BACKGROUND"

        // container state
        const val CONTAINER_STATE_NORMAL = 1
        // Error is -1 and normal is 1, so a state value's sign tells the two apart.
        const val CONTAINER_STATE_ERROR = -1
    }

    fun getDelegate(): DRNBusinessDelegate?

    fun setDelegate(delegate: DRNBusinessDelegate)

    fun onRenderSuccess() {
        DRNLogger.logger.info("onRenderSuccess default impl...")
    }

    /**
     * 性能采样
     */
    fun onPerformanceItem(item: String, time: Long): Map<String, Long> {
        DRNLogger.logger.info("onPerformanceItem default impl...,with: item = $item, time = $time")

        // The default returns a fresh empty map, so callers receive no samples unless this is
        // overridden.
        return mutableMapOf()
    }

    fun onEngineState(state: DRNInstanceState) {
        DRNLogger.logger.info("onEngineState default impl...")
    }

    fun getCurEngineState(): DRNInstanceState {
        DRNLogger.logger.info("getCurEngineState default impl...")
        // Without an override the engine state is always reported as UNKNOWN.
        return DRNInstanceState.UNKNOWN
    }

    fun getCurrentContext(): Context? {
        return null
    }

    fun getReloadState(): Boolean {
        DRNLogger.logger.info("getReloadState default impl...")
        return false
    }
}
