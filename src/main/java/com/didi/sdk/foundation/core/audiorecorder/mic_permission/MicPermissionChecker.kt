package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordContext
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionScene

/**
 * Answers whether the app may use the microphone, and asks Android for it. Each answer goes
 * through the dispatcher (recordManager, tracker, the mic listeners), the callback being one of
 * them for that answer.
 */
internal class MicPermissionChecker(
    private val curPage: () -> FragmentActivity?,
    private val passportManager: AudioRecordBizManagers.BizPassportManager,
    private val onlineStateManager: AudioRecordBizManagers.BizOnlineStateManager,
    private val orderServingManager: AudioRecordBizManagers.BizOrderServingManager,
    private val bizViewService: AudioRecordBizManagers.BizViewService
) {

    fun isMicPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(AudioRecordContext.context(), Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    /** Answers at once with the current grant. */
    fun checkMicPermission(@MicPermissionScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        log("检查", scene)
        answer(isMicPermissionGranted(), callback)
    }

    /**
     * Answers at once when granted, or when there is no page to ask from; else asks Android from
     * the page (the given one, or the config's) and answers with the user's choice.
     */
    fun requestMicPermission(@MicPermissionScene scene: Int, curPage: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        log("申请", scene)
        val page = curPage ?: this.curPage()
        if (isMicPermissionGranted() || page == null || page.isFinishing) {
            answer(isMicPermissionGranted(), callback)
            return
        }
        val fragment = RequestFragment()
        fragment.onResult = { granted -> answer(granted, callback) }
        page.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss()
    }

    private fun answer(granted: Boolean, callback: MicPermissionCheckCallback?) {
        val dispatcher = AudioRecordContext.dispatcher
        callback?.let { dispatcher.registerMicPermissionGrantListener(it) }
        try {
            if (granted) dispatcher.notifyMicPermissionGranted() else dispatcher.notifyMicPermissionDenied()
        } finally {
            callback?.let { dispatcher.unregisterMicPermissionGrantListener(it) }
        }
    }

    private fun log(action: String, scene: Int) {
        AudioRecordContext.logger.log("麦克风权限$action：scene = $scene，已登录 = ${passportManager.isLogin()}，" +
            "服务中订单 = ${orderServingManager.servingOrder?.orderId}")
    }

    /** A headless fragment that asks for the microphone once and removes itself. */
    class RequestFragment : Fragment() {

        // Kept in the companion under the request's number, which the arguments carry, so the
        // fragment that Android restores when the page is recreated still answers.
        var onResult: ((Boolean) -> Unit)?
            get() = results[arguments?.getInt(REQUEST)]
            set(value) {
                arguments = Bundle().apply { putInt(REQUEST, ++lastRequest) }
                results[lastRequest] = value
            }

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            results.remove(arguments?.getInt(REQUEST))?.invoke(granted)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                launcher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }

        companion object {
            const val TAG = "MicPermissionRequest"
            private const val REQUEST = "request"
            private var lastRequest = 0
            private val results = HashMap<Int, ((Boolean) -> Unit)?>()
        }
    }
}
