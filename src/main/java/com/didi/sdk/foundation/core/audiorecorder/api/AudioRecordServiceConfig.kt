package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.audiorecorder.helper.AudioUploader.UploadListener
import com.didi.sdk.audiorecorder.model.RecordResult

/**
 * What the app hands the recording service: its context, whether trip recording is on, the page
 * to ask for the mic from, and the app's managers. An init with an equal config changes nothing.
 */
data class AudioRecordServiceConfig(
    val context: Context,
    val isEnabled: Boolean,
    val curPage: FragmentActivity?,
    val bizManagers: AudioRecordBizManagers
) {

    /** The app's managers; any of them may be null, and what it would tell is then not known. */
    data class AudioRecordBizManagers(
        val passportManager: BizPassportManager? = null,
        val onlineStateManager: BizOnlineStateManager? = null,
        val orderServingManager: BizOrderServingManager? = null,
        val ttsService: TtsService? = null,
        val eventTracker: EventTracker? = null,
        val logger: Logger? = null,
        val bizViewService: BizViewService? = null,
        val audioUploader: AudioUploader? = null
    ) {

        interface BizPassportManager {

            fun isLogin(): Boolean

            fun registerLoginStateChangedListener(listener: LoginStateChangedListener)

            fun unregisterLoginStateChangedListener(listener: LoginStateChangedListener)

            interface LoginStateChangedListener {
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        interface BizOnlineStateManager {

            fun registerOnlineStateChangedListener(listener: OnlineStateChangedListener)

            fun unregisterOnlineStateChangedListener(listener: OnlineStateChangedListener)

            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        interface BizOrderServingManager {

            /** The order being served, or null. */
            val servingOrder: BizOrder?

            fun registerTravelServingStateChangedListener(listener: TravelServingStateChangedListener)

            fun unregisterTravelServingStateChangedListener(listener: TravelServingStateChangedListener)

            fun registerOrderOrStateChangeListener(listener: OrderOrStateChangedListener)

            fun unregisterOrderOrStateChangeListener(listener: OrderOrStateChangedListener)

            interface BizOrder {
                val orderId: String
            }

            interface TravelServingStateChangedListener {
                fun onTravelBegin()

                fun onTravelEnd(order: BizOrder?)
            }

            interface OrderOrStateChangedListener {
                fun onOrderOrStateChanged(order: BizOrder)
            }
        }

        interface TtsService {

            fun registerTtsListener(listener: TtsListener)

            fun unregisterTtsListener(listener: TtsListener)

            interface TtsListener {
                fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int)

                fun onTtsStop(taskId: Int)
            }
        }

        interface EventTracker {

            fun setContext(context: Context)

            fun init(context: Context)

            fun init(recordConfig: AudioRecordConfig)

            fun trackMicPermission(granted: Boolean)

            fun trackRecordSuccess(recordResult: RecordResult)

            fun trackRecordFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?)

            fun trackLoginState(isLogin: Boolean)

            fun trackOnlineState(isOnline: Boolean, triggeredBySetOnline: Boolean)
        }

        interface Logger {
            fun log(msg: String)
        }

        /** The app's views for the recording service; the service shows none yet. */
        interface BizViewService

        /** Sends a finished file to the app's server and tells the listener how it went. */
        interface AudioUploader {
            fun upload(recordResult: RecordResult, listener: UploadListener)
        }
    }
}
