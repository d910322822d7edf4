package com.peltelin.driver.app.third.audiorecorder

import android.content.Context
import com.didi.sdk.audiorecorder.helper.AudioUploader.UploadListener
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.unifylogin.api.LoginManager
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.rabbit.Rabbit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Starts the trip recording service with the app's managers: sign-in, log, analytics and the
 * uploader to the app's main server. The app has no online, order, TTS or view manager to hand in.
 */
object AudioRecordInitHelper {

    private const val TAG = "AudioRecord"
    const val UPLOAD_PATH = "/driver/audio_record/upload"

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext
        val service = ServiceLoader.load(AudioRecordServiceProvider::class.java).get() ?: return
        val managers = AudioRecordBizManagers(
            passportManager = PassportManager,
            eventTracker = Tracker,
            logger = Logger,
            audioUploader = Uploader
        )
        service.init(AudioRecordConfig(File(app.filesDir, "audio_record")), AudioRecordServiceConfig(app, true, null, managers))
        // The mic grant goes to the service's trip rule.
        service.checkMicPermission(null, null)
    }

    /** The sign-in stand-in's state and changes. */
    private object PassportManager : AudioRecordBizManagers.BizPassportManager {
        private val adapters = ConcurrentHashMap<AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, LoginManager.LoginListener>()

        override fun isLogin(): Boolean = LoginManager.getInstance().isLogin

        override fun registerLoginStateChangedListener(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
            val adapter = LoginManager.LoginListener { listener.onLoginStateChanged(it) }
            if (adapters.putIfAbsent(listener, adapter) == null) {
                LoginManager.getInstance().addLoginListener(adapter)
            }
        }

        override fun unregisterLoginStateChangedListener(listener: AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
            adapters.remove(listener)?.let { LoginManager.getInstance().removeLoginListener(it) }
        }
    }

    private object Logger : AudioRecordBizManagers.Logger {
        override fun log(msg: String) {
            ApiLogger.getInstance().info(TAG, msg)
        }
    }

    /** Each tracked fact is an analytics event; the setup calls track nothing. */
    private object Tracker : AudioRecordBizManagers.EventTracker {
        override fun setContext(context: Context) = Unit

        override fun init(context: Context) = Unit

        override fun init(recordConfig: AudioRecordConfig) = Unit

        override fun trackMicPermission(granted: Boolean) {
            OmegaTracker.getInstance().trackEvent("audio_record_mic_permission", mapOf("granted" to granted))
        }

        override fun trackRecordSuccess(recordResult: RecordResult) {
            OmegaTracker.getInstance().trackEvent("audio_record_upload_success", attrs(recordResult))
        }

        override fun trackRecordFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
            OmegaTracker.getInstance().trackEvent("audio_record_upload_fail",
                attrs(recordResult) + mapOf("errno" to errNo, "error" to throwable?.toString()))
        }

        override fun trackLoginState(isLogin: Boolean) {
            OmegaTracker.getInstance().trackEvent("audio_record_login_state", mapOf("login" to isLogin))
        }

        override fun trackOnlineState(isOnline: Boolean, triggeredBySetOnline: Boolean) {
            OmegaTracker.getInstance().trackEvent("audio_record_online_state",
                mapOf("online" to isOnline, "manual" to triggeredBySetOnline))
        }

        private fun attrs(record: RecordResult) =
            mapOf("order_id" to record.orderId, "duration" to record.duration, "size" to record.size)
    }

    /** POSTs the file, with its order and times, to the main server; a 2xx answer is a success. */
    private object Uploader : AudioRecordBizManagers.AudioUploader {
        override fun upload(recordResult: RecordResult, listener: UploadListener) {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("order_id", recordResult.orderId.orEmpty())
                .addFormDataPart("start_time", recordResult.startTime.toString())
                .addFormDataPart("end_time", recordResult.endTime.toString())
                .addFormDataPart("duration", recordResult.duration.toString())
                .addFormDataPart("file", recordResult.name, File(recordResult.path).asRequestBody("audio/wav".toMediaType()))
                .build()
            val request = Request.Builder().url("https://" + CommonParams.getInstance().mainHost() + UPLOAD_PATH).post(body).build()
            Rabbit.INSTANCE.client().newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (it.isSuccessful) listener.onSuccess(recordResult) else listener.onFail(recordResult, it.code, null)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    listener.onFail(recordResult, -1, e)
                }
            })
        }
    }
}
