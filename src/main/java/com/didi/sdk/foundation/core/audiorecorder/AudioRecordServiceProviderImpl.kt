/*
 * Provides the recording service by wiring host-supplied managers into a recorder controller, a
 * mic-permission checker and a listener dispatcher. Each delegate and the dispatcher reach their
 * host manager through a lambda over curServiceConfig, so when init replaces the config they all
 * switch to the new managers without being rebuilt. init must run first: until it finishes,
 * initFlag stays false and every public method except init and isInitialized returns early or
 * returns false. startRecord goes through the permission check, which itself needs initialization.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 录音功能对外服务实现类
 */
@ServiceProvider(AudioRecordServiceProvider::class)
internal class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {

    /**
     * Null until the first init. The delegate lambdas read this field on every call, so its value
     * at call time decides which host managers are used.
     */
    private var curServiceConfig: AudioRecordServiceConfig? = null

    /**
     * Lazy, so it is first built inside init. Its lambdas re-read curServiceConfig on each call
     * rather than keeping the managers they saw at construction.
     */
    private val listenerDispatcher by lazy {
        AudioRecordListenerDispatcher(
            { curServiceConfig?.bizManagers?.passportManager },
            { curServiceConfig?.bizManagers?.onlineStateManager },
            { curServiceConfig?.bizManagers?.orderServingManager },
            { curServiceConfig?.bizManagers?.ttsService }
        )
    }

    private val eventTracker = BizEventTrackerDelegate { curServiceConfig?.bizManagers?.eventTracker }
    private val logger = BizLoggerDelegate { curServiceConfig?.bizManagers?.logger }

    /**
    应用层各类依赖的delegate init
     */
    private val passportManager = BizPassportManagerDelegate { curServiceConfig?.bizManagers?.passportManager }
    private val onlineStateManager = BizOnlineStateManagerDelegate { curServiceConfig?.bizManagers?.onlineStateManager }
    private val orderServingManager = BizOrderServingManagerDelegate { curServiceConfig?.bizManagers?.orderServingManager }
    private val bizViewService = BizViewServiceDelegate { curServiceConfig?.bizManagers?.bizViewService }
    private val ttsService = BizTtsServiceDelegate { curServiceConfig?.bizManagers?.ttsService }
    private val uploadService = BizAudioUploaderDelegate { curServiceConfig?.bizManagers?.audioUploader }

    /**
     * Lazy, so it is built after curServiceConfig is set. curPage is read through a lambda, so it
     * follows whichever config is current.
     */
    private val permissionChecker by lazy {
        MicPermissionChecker(
            { curServiceConfig?.curPage },
            passportManager,
            onlineStateManager,
            orderServingManager,
            bizViewService
        )
    }

    /**
     * Shares the same delegate instances as permissionChecker, so the recorder and the checker
     * always see the same host managers.
     */
    private val recorder by lazy {
        AudioRecorderController(
            permissionChecker,
            passportManager,
            onlineStateManager,
            orderServingManager,
            ttsService
        )
    }

    /**
     * Set to true at the end of a full setup pass. Nothing in this class sets it back to false.
     */
    private val initFlag = AtomicBoolean(false)

    @Synchronized
    override fun init(
        recordConfig: AudioRecordConfig,
        serviceConfig: AudioRecordServiceConfig
    ) {
        if (curServiceConfig != serviceConfig) {
            // The dispatcher leaves the old config's managers first, while the delegate lambdas
            // still see them; the new config is then assigned before any setup step, so the
            // lambdas see it while setup runs.
            listenerDispatcher.deInit()
            curServiceConfig = serviceConfig
            logger.log("录音服务初始化：配置刷新开始：$recordConfig")

            // The context and isEnabled lambdas capture this serviceConfig argument, not the
            // field, so they keep reading this config even after a later init.
            AudioRecordCenter.init(
                { serviceConfig.context },
                { serviceConfig.isEnabled },
                logger,
                eventTracker,
                listenerDispatcher,
                recordConfig,
                passportManager,
                orderServingManager,
                uploadService
            )
            // The context is handed to the tracker before its context-based init runs. The
            // recordConfig-based init comes only at the end, after the recorder is set up.
            eventTracker.setContext(serviceConfig.context)
            eventTracker.init(serviceConfig.context)

            // The dispatcher re-attaches only now, after the new config is in place. On a refresh
            // this is the counterpart of the deInit call above.
            listenerDispatcher.doInit()
            // prepare comes before setup on the same controller. Both run on every config refresh,
            // not only the first.
            recorder.prepare()
            recorder.setup()
            eventTracker.init(recordConfig)
            logger.log("录音服务初始化：配置刷新结束")
            // Set last, so the other methods stay no-ops until every step above has finished. If a
            // step throws on the first init, the flag stays false.
            initFlag.set(true)
        }
    }

    override fun isInitialized(): Boolean {
        return initFlag.get()
    }

    override fun isRecording(): Boolean {
        if (!isInitialized()) {
            return false
        }
        return recorder.isRecording()
    }

    override fun startRecord() {
        // Forwards a duration of 0 to the controller. How 0 is treated is left to the controller.
        startRecord(0)
    }

    override fun startRecord(durationInMillis: Long) {
        // isMicPermissionGranted returns false before init, so an uninitialized call also ends
        // here and logs the permission message.
        if (!isMicPermissionGranted()) {
            logger.log("触发开始录音失败（无麦克风权限）")
            return
        }
        return recorder.start(durationInMillis)
    }

    override fun pauseRecord() {
        if (!isInitialized()) {
            return
        }
        return recorder.pause()
    }

    override fun stopRecord() {
        if (!isInitialized()) {
            return
        }
        return recorder.stop()
    }

    /**
     * Listeners passed before init are dropped, not queued, so callers must register again after
     * init completes. The same holds for every register and unregister method below.
     */
    override fun registerRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) {
            return
        }
        listenerDispatcher.registerRecordStateListener(listener)
    }

    override fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        if (!isInitialized()) {
            return
        }
        listenerDispatcher.unregisterRecordStateListener(listener)
    }

    override fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) {
            return
        }
        listenerDispatcher.registerRecordErrorListener(listener)
    }

    override fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        if (!isInitialized()) {
            return
        }
        listenerDispatcher.unregisterRecordErrorListener(listener)
    }

    override fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) {
            return
        }
        listenerDispatcher.registerRecordDurationListener(listener)
    }

    override fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        if (!isInitialized()) {
            return
        }
        listenerDispatcher.unregisterRecordDurationListener(listener)
    }

    override fun registerRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) {
            return
        }
        // Upload listeners go to the dispatcher's audio-upload registry.
        listenerDispatcher.registerAudioUploadListener(listener)
    }

    override fun unregisterRecordUploadListener(listener: AudioRecordUploadListener) {
        if (!isInitialized()) {
            return
        }
        listenerDispatcher.unregisterAudioUploadListener(listener)
    }

    override fun sliceAudioFile() {
        if (!isInitialized()) {
            return
        }
        // Before init this returns without touching the recorder. The same guard applies to pause,
        // stop and resumeUploadTasks.
        return recorder.sliceAudioFile()
    }

    override fun resumeUploadTasks() {
        if (!isInitialized()) {
            return
        }
        return recorder.resumeUploadTasks()
    }

    /**
     * Returns false both when the service is uninitialized and when permission is actually
     * missing. Callers cannot tell the two cases apart.
     */
    override fun isMicPermissionGranted(): Boolean {
        if (!isInitialized()) {
            return false
        }
        return permissionChecker.isMicPermissionGranted()
    }

    override fun checkMicPermission(
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Uses scene 0 for the overload without a scene.
        checkMicPermission(0, curPage, callback)
    }

    override fun checkMicPermission(
        @MicPermissionScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // When uninitialized, the callback is never invoked, so a caller waiting on it gets no
        // answer.
        if (!isInitialized()) {
            return
        }
        return permissionChecker.checkMicPermission(scene, curPage, callback)
    }

    override fun requestMicPermission(
        @MicPermissionScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Same guard as checkMicPermission: before init, the request is not made and the callback
        // is not called.
        if (!isInitialized()) {
            return
        }
        return permissionChecker.requestMicPermission(scene, curPage, callback)
    }

}
