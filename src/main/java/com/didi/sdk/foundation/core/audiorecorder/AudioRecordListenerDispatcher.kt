/*
 * Fans out events from the audio recorder, the uploader and the business managers to separate sets
 * of registered listeners, one set per event family. Most handlers first update
 * AudioRecordContext.recordManager, then log a tracking event where one exists, and only then call
 * the listeners. doInit attaches this object to whichever passport, online-state, order-serving
 * and TTS managers the supplier lambdas return, and deInit detaches it the same way. Each listener
 * set is a lazily created synchronized LinkedHashSet, so listeners run in registration order and
 * registering the same listener twice has no effect.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections

/**
 * The managers arrive as supplier lambdas, not instances, and are called again in both doInit and
 * deInit. A null result silently skips that manager, and deInit unregisters from whatever the
 * supplier returns at that later moment.
 */
internal class AudioRecordListenerDispatcher(
    private val _acquirePassportManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?,
    private val _acquireOnlineStateManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?,
    private val _acquireOrderServingManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?,
    private val _acquireTtsService: () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?
) : AudioUploader.UploadListener,
    AudioRecorder.RecordListener,
    AudioRecorder.OnErrorListener,
    AudioRecorder.DurationChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener {

/*------------------------------ 监听录音状态（package api）  ------------------------------*/
    private val recordStateListeners: MutableSet<AudioRecordStateListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordStateListener>()) }

    /**
     * Set semantics decide duplicates by equals/hashCode: a second add of an equal listener keeps
     * the existing entry, so it is still called once per event.
     */
    fun registerRecordStateListener(listener: AudioRecordStateListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册录音状态监听：$listener")
        recordStateListeners.add(listener)
    }

    /**
     * Removing a listener that was never registered is a no-op.
     */
    fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册录音状态监听：$listener")
        recordStateListeners.remove(listener)
    }

    /**
     * recordManager.onRecordStarted runs before any state listener is called, so the manager is
     * updated even if a listener throws.
     */
    override fun onStart() {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已开始录音")
        AudioRecordContext.recordManager.onRecordStarted()

        // toTypedArray copies the synchronized set under its lock, and the listeners are then
        // called outside it. A listener may register or unregister during dispatch without a
        // ConcurrentModificationException. A listener removed mid-dispatch still gets this event,
        // and one added mid-dispatch first hears the next one.
        recordStateListeners.toTypedArray().forEach { it.onAudioRecordStart() }
    }

    /**
     * Resume is handled like start: recordManager is told onRecordStarted before the listeners run.
     */
    override fun onResume() {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已继续开始录音")
        AudioRecordContext.recordManager.onRecordStarted()

        // Resume has its own callback, so listeners can tell it apart from a fresh start even
        // though recordManager cannot.
        recordStateListeners.toTypedArray().forEach { it.onAudioRecordResume() }
    }

    /**
     * Pause is handled like stop: recordManager is told onRecordStopped before the listeners run.
     */
    override fun onPause() {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已暂停录音")
        AudioRecordContext.recordManager.onRecordStopped()

        recordStateListeners.toTypedArray().forEach { it.onAudioRecordPause() }
    }

    /**
     * Stop follows the same order as start: recordManager.onRecordStopped first, then a snapshot
     * of the state listeners.
     */
    override fun onStop() {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已停止录音")
        AudioRecordContext.recordManager.onRecordStopped()

        recordStateListeners.toTypedArray().forEach { it.onAudioRecordStop() }
    }


    /*------------------------------ 监听录音错误（package api）  ------------------------------*/
    private val recordErrorListeners: MutableSet<AudioRecordErrorListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordErrorListener>()) }

    /**
     * Error listeners form a separate set from state listeners. A recorder error reaches only this
     * set; state listeners get no onAudioRecordStop for it.
     */
    fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册录音启动报错监听：$listener")
        recordErrorListeners.add(listener)
    }

    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册录音启动报错监听：$listener")
        recordErrorListeners.remove(listener)
    }

    /**
     * An error tells recordManager onRecordStopped, the same as pause and stop.
     */
    override fun onError(errCode: Int) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 分发录音启动报错事件：$errCode")
        AudioRecordContext.recordManager.onRecordStopped()

        // The error code is passed on unchanged; it is not interpreted or mapped here.
        recordErrorListeners.toTypedArray().forEach { it.onError(errCode) }
    }

/*------------------------------ 监听录音时长（package api）  ------------------------------*/
    private val recordDurationListeners: MutableSet<AudioRecordDurationListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordDurationListener>()) }

    fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册录音时长监听：$listener")
        recordDurationListeners.add(listener)
    }

    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册录音时长监听：$listener")
        recordDurationListeners.remove(listener)
    }

    /**
     * Ticks skip logging and recordManager entirely and just forward the duration value as
     * received to a snapshot of the duration listeners.
     */
    override fun onTimeTick(duration: Int) {
        recordDurationListeners.toTypedArray().forEach { it.onTimeTick(duration) }
    }

/*------------------------------ 监听麦克风授权（package api）  ------------------------------*/
    private val micPermissionListeners: MutableSet<MicPermissionCheckCallback> by lazy { Collections.synchronizedSet(LinkedHashSet<MicPermissionCheckCallback>()) }

    fun registerMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册麦克风授权状态变化监听：$listener")
        micPermissionListeners.add(listener)
    }

    fun unregisterMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册麦克风授权状态变化监听：$listener")
        micPermissionListeners.remove(listener)
    }

    /**
     * This is not a recorder callback, so other code must call it when permission is granted. It
     * uses the same recordManager.onRecordAllowed as going online, and the tracker logs true
     * before the permission listeners run.
     */
    fun notifyMicPermissionGranted() {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 分发麦克风权限已授予事件")
        AudioRecordContext.recordManager.onRecordAllowed()

        AudioRecordContext.eventTracker.trackMicPermission(true)

        micPermissionListeners.toTypedArray().forEach { it.onPermissionGranted() }
    }

    /**
     * The mirror of the granted path: recordManager.onRecordDisallowed, then the tracker logs
     * false, then each permission listener's onPermissionDenied.
     */
    fun notifyMicPermissionDenied() {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 分发麦克风权限已禁止事件")
        AudioRecordContext.recordManager.onRecordDisallowed()

        AudioRecordContext.eventTracker.trackMicPermission(false)

        micPermissionListeners.toTypedArray().forEach { it.onPermissionDenied() }
    }

/*------------------------------ 监听录音上传结果  ------------------------------*/
    private val audioUploadListeners: MutableSet<AudioRecordUploadListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordUploadListener>()) }

    fun registerAudioUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册录音上传结果监听：$listener")
        audioUploadListeners.add(listener)
    }

    fun unregisterAudioUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册录音上传结果监听：$listener")
        audioUploadListeners.remove(listener)
    }

    /**
     * The tracker gets the full RecordResult, while listeners get only the SimpleRecord
     * projection. convert2Simple runs inside forEach, so each listener receives its own
     * SimpleRecord instance.
     */
    override fun onSuccess(recordResult: RecordResult) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 录音上传成功：$recordResult")

        AudioRecordContext.eventTracker.trackRecordSuccess(recordResult)

        audioUploadListeners.toTypedArray().forEach { it.onUploadSuccess(recordResult.convert2Simple()) }
    }

    /**
     * errNo and a possibly null throwable go unchanged both to the tracker and to every upload
     * listener, together with a fresh SimpleRecord per listener.
     */
    override fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 录音上传失败：errNo = $errNo, $recordResult")

        AudioRecordContext.eventTracker.trackRecordFail(recordResult, errNo, throwable)

        audioUploadListeners.toTypedArray().forEach { it.onUploadFail(recordResult.convert2Simple(), errNo, throwable) }
    }

    /**
     * Copies seven RecordResult properties positionally into SimpleRecord's constructor, so the
     * argument order must match that constructor's parameter order exactly.
     */
    private fun RecordResult.convert2Simple(): AudioRecordUploadListener.SimpleRecord =
        AudioRecordUploadListener.SimpleRecord(path, name, size, duration, startTime, endTime, orderId)

/*------------------------------ 监听登录状态变化事件  ------------------------------*/
    private val loginStateListeners: MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>()) }

    /**
     * These listeners receive the login event only after this dispatcher has itself been
     * registered with the passport manager in doInit.
     */
    fun registerLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册登录状态变化监听：$listener")
        loginStateListeners.add(listener)
    }

    fun unregisterLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册登录状态变化监听：$listener")
        loginStateListeners.remove(listener)
    }

    /**
     * The boolean selects onLogin or onLogout on recordManager. The unchanged flag then goes to
     * the tracker and to each login listener.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> " + if (isLogin) "已登录" else "已登出")
        AudioRecordContext.recordManager.run { if (isLogin) onLogin() else onLogout() }

        AudioRecordContext.eventTracker.trackLoginState(isLogin)

        loginStateListeners.toTypedArray().forEach { it.onLoginStateChanged(isLogin) }
    }

/*------------------------------ 监听出收车状态变化事件  ------------------------------*/
    private val onlineStateListeners: MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>()) }

    /**
     * These listeners are fed only once doInit has registered this object with a non-null
     * online-state manager.
     */
    fun registerOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册出收车状态变化监听：$listener")
        onlineStateListeners.add(listener)
    }

    fun unregisterOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册出收车状态变化监听：$listener")
        onlineStateListeners.remove(listener)
    }

    /**
     * Going online maps to onRecordAllowed and going offline to onRecordDisallowed, the same two
     * calls the mic-permission path makes. triggeredBySetOnline does not change that mapping; it
     * only picks the manual/passive log wording and is forwarded to the tracker and listeners.
     */
    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> " + (if (triggeredBySetOnline) "手动" else "被动") + (if (isOnline) "出车" else "收车") + "成功")
        AudioRecordContext.recordManager.run { if (isOnline) onRecordAllowed() else onRecordDisallowed() }

        AudioRecordContext.eventTracker.trackOnlineState(isOnline, triggeredBySetOnline)

        onlineStateListeners.toTypedArray().forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }
    }

/*------------------------------ 监听司乘行程状态变化  ------------------------------*/
    private val servingStateListeners: MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> by lazy {
        // Created on first access by any of register, unregister or dispatch, so a dispatcher that
        // never sees travel events never allocates this set.
        Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>())
    }

    fun registerTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册订单状态变化监听：$listener")
        servingStateListeners.add(listener)
    }

    fun unregisterTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册订单状态变化监听：$listener")
        servingStateListeners.remove(listener)
    }

    /**
     * recordManager.onTravelBegin runs before the travel listeners; there is no tracking call on
     * this path.
     */
    override fun onTravelBegin() {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 行程开始服务")
        AudioRecordContext.recordManager.onTravelBegin()

        servingStateListeners.toTypedArray().forEach { it.onTravelBegin() }
    }

    /**
     * The order may be null and is handed to listeners as received, but recordManager.onTravelEnd
     * is called without it.
     */
    override fun onTravelEnd(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder?) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 行程停止服务")
        AudioRecordContext.recordManager.onTravelEnd()

        servingStateListeners.toTypedArray().forEach { it.onTravelEnd(order) }
    }

    /**
     * Kept apart from servingStateListeners although both events come from the order-serving
     * manager, so a caller can observe order changes without travel begin/end, or the reverse.
     */
    private val orderOrStateListeners: MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>()) }

    /**
     * Same set semantics as the other register methods: an equal listener is stored only once.
     */
    fun registerOrderOrStateChangeListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册订单或其状态变化监听：$listener")
        orderOrStateListeners.add(listener)
    }

    fun unregisterOrderOrStateChangeListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册订单或其状态变化监听：$listener")
        orderOrStateListeners.remove(listener)
    }

    /**
     * This event only logs the orderId and forwards it; recordManager and the tracker are not
     * involved. Unlike onTravelEnd, the order here is non-null.
     */
    override fun onOrderOrStateChanged(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 订单或其状态已变化：${order.orderId}")
        orderOrStateListeners.toTypedArray().forEach { it.onOrderOrStateChanged(order) }
    }

/*------------------------------ 监听TTS播报事件（package api）  ------------------------------*/
    private val ttsListeners: MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> by lazy { Collections.synchronizedSet(LinkedHashSet<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>()) }

    /**
     * TTS listeners are fed only after doInit has registered this dispatcher with a non-null
     * TtsService.
     */
    fun registerTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 注册TTS播报监听：$listener")
        ttsListeners.add(listener)
    }

    fun unregisterTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        AudioRecordContext.logger.log("AudioRecordListenerDispatcher -> 反注册TTS播报监听：$listener")
        ttsListeners.remove(listener)
    }

    /**
     * The audio buffer and its length are forwarded by reference and value unchanged, with no
     * logging, tracking or recordManager call. ttsData may be null, so listeners must handle that.
     */
    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        ttsListeners.toTypedArray().forEach { it.onTtsStart(taskId, ttsData, len) }
    }

    /**
     * Stop carries only the task id that onTtsStart delivered; pairing the two calls is left to
     * the listeners.
     */
    override fun onTtsStop(taskId: Int) {
        ttsListeners.toTypedArray().forEach { it.onTtsStop(taskId) }
    }

/*------------------------------ 生命周期绑定绑定  ------------------------------*/
    fun doInit() {
/*------------------------------ 监听登录状态变化  ------------------------------*/
        _acquirePassportManager()?.registerLoginStateChangedListener(this)
        /*------------------------------ 监听出收车状态变化事件  ------------------------------*/
        _acquireOnlineStateManager()?.registerOnlineStateChangedListener(this)
        /*------------------------------ 监听司乘行程状态变化  ------------------------------*/
        _acquireOrderServingManager()?.registerTravelServingStateChangedListener(this)
        // The order-serving supplier is called a second time here. This registration goes to
        // whatever that call returns, which may be null even if the previous call was not.
        _acquireOrderServingManager()?.registerOrderOrStateChangeListener(this)
        /*------------------------------ 监听TTS播报事件（package api）  ------------------------------*/
        _acquireTtsService()?.registerTtsListener(this)
    }

    /**
     * deInit mirrors doInit manager by manager. It only detaches this dispatcher from the
     * managers; the listener sets registered on it are left intact.
     */
    fun deInit() {
        /*------------------------------ 监听登录状态变化  ------------------------------*/
        _acquirePassportManager()?.unregisterLoginStateChangedListener(this)
        /*------------------------------ 监听出收车状态变化事件  ------------------------------*/
        _acquireOnlineStateManager()?.unregisterOnlineStateChangedListener(this)
        /*------------------------------ 监听司乘行程状态变化  ------------------------------*/
        _acquireOrderServingManager()?.unregisterTravelServingStateChangedListener(this)
        // As in doInit, the supplier is called again here, so each unregister targets whatever
        // instance that particular call returns.
        _acquireOrderServingManager()?.unregisterOrderOrStateChangeListener(this)
        /*------------------------------ 监听TTS播报事件（package api）  ------------------------------*/
        _acquireTtsService()?.unregisterTtsListener(this)
    }

}
