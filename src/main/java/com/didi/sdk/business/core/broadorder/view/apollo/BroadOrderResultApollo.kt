/*
 * Keeps the broadcast-order result-notify toggle stable for a whole run of the app. The value used
 * in this run comes from key-value storage written by the previous run. The live toggle value, and
 * any later callback update, is only written back for the next run. allow() returns that startup
 * value. allowTrack() reads a separate "_track" toggle live on every call. All of this is set up
 * when the object is first accessed.
 */
package com.didi.sdk.business.core.broadorder.view.apollo

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.KVStorageProvider
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.eyntdtewuiiodrehfnvnftmombruv

object BroadOrderResultApollo {
    private const val TAG = "BroadOrderResultApollo"

    //sp存储名
    private const val STORAGE_NAME_HH_BROADORDER_RESULT_NOTIFY_PERF = "storage_name_hh_broadorder_result_notify_perf"

    //Apollo开关名
    private const val KEY_APOLLO_TOGGLE = "hhdriver_broadorder_result_notify_perf"

    //sp存储键
    private const val KEY_STORAGE_HH_BROADORDER_RESULT_NOTIFY_PERF = "key_storage_hh_broadorder_result_notify_perf"

    /**
     * Must stay above perfEnabled, because property initializers run in declaration order, before
     * the init block.
     */
    private val resultNotifyPerfStorage = KVStorageProvider.getInstance().getStorage(STORAGE_NAME_HH_BROADORDER_RESULT_NOTIFY_PERF)

    //初始化为前一次的开关response
    private var perfEnabled = resultNotifyPerfStorage.getBoolean(KEY_STORAGE_HH_BROADORDER_RESULT_NOTIFY_PERF, false)

    init {
        ApiLogger.getInstance().info(TAG, "本次开关状态=$perfEnabled")

        //读取当前开关，将response存入sp中，供下次使用
        val toggle = ToggleServiceProvider.getInstance()
                .getToggle(KEY_APOLLO_TOGGLE, false, ::onToggle)
        // Updates storage only, not perfEnabled, so a change takes effect on the next process
        // start; e.g. stored false and live true gives allow() false now and true next launch.
        resultNotifyPerfStorage.putBoolean(KEY_STORAGE_HH_BROADORDER_RESULT_NOTIFY_PERF, toggle.isAllowed)

        ApiLogger.getInstance().info(TAG, "下次开关状态=${toggle.isAllowed}")
    }

    /**
     * Callback passed to getToggle; it overwrites the stored value but never perfEnabled.
     */
    private fun onToggle(toggle: eyntdtewuiiodrehfnvnftmombruv) {
        //开关回调时更新sp存储中的response，供下次使用
        resultNotifyPerfStorage.putBoolean(KEY_STORAGE_HH_BROADORDER_RESULT_NOTIFY_PERF, toggle.eyntdtewuiiodrehfnvnutfzwzf())

        ApiLogger.getInstance().info(TAG, "下次开关状态=${toggle.eyntdtewuiiodrehfnvnutfzwzf()}")
    }

    @JvmStatic
    fun allow(): Boolean {
        // Fixed for the object's lifetime; it is false on a first run when nothing is stored yet.
        return perfEnabled
    }

    @JvmStatic
    fun allowTrack(): Boolean {
        // Not cached: looks up hhdriver_broadorder_result_notify_perf_track on each call,
        // defaulting to false.
        return ToggleServiceProvider.getInstance()
                .getToggle("${KEY_APOLLO_TOGGLE}_track", false).isAllowed
    }

}
