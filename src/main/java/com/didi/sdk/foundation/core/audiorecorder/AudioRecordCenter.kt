package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers

/**
 * Fills AudioRecordContext for an init of the recording service.
 */
internal object AudioRecordCenter {

    fun init(
        context: () -> Context,
        enabled: () -> Boolean,
        logger: AudioRecordBizManagers.Logger,
        eventTracker: AudioRecordBizManagers.EventTracker,
        dispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: AudioRecordBizManagers.BizPassportManager,
        orderServingManager: AudioRecordBizManagers.BizOrderServingManager,
        uploadService: AudioRecordBizManagers.AudioUploader
    ) {
        AudioRecordContext.context = context
        AudioRecordContext.enabled = enabled
        AudioRecordContext.logger = logger
        AudioRecordContext.eventTracker = eventTracker
        AudioRecordContext.dispatcher = dispatcher
        AudioRecordContext.config = recordConfig
        AudioRecordContext.uploader = AudioUploader(uploadService::upload, dispatcher)
        AudioRecordContext.recordManager.passportManager = passportManager
        logger.log("录音中心初始化：已登录 = ${passportManager.isLogin()}，服务中订单 = ${orderServingManager.servingOrder?.orderId}")
    }
}
