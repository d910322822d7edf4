/*
 * Turns dispatch DMC messages into on-screen dialogs, and the three methods share no state.
 * getDmcHookInfo parses the message's hookInfo JSON and returns a nullable DialogInfo, which fits
 * the parameter of showCommonDialog. showCommonDialog ignores null or untitled dialogs, adjusts
 * the buttons and minimum display time, then hands the dialog to DialogManager. showEnvelopeDialog
 * queues an EnvelopeDialogFragment through PopupDisplayer.
 */
package com.didi.sdk.business.core.dispatch.util

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.component.EnvelopeDialogFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.PopupDisplayer
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object DispatchDialogUtils {

    /**
     * 从 DMC 消息的 hookInfo 中解析弹窗信息，解析失败时返回 null
     */
    fun getDmcHookInfo(dmcMsg: DmcMsg<DispatchDmcData.Data>): DialogInfo? {
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.msgBody?.hookInfo)) {
                // The JSON is read as an ExceptionInfo, and only its dialogInfo is kept.
                val info = Gson().fromJson(dmcMsg.msgBody?.hookInfo, DispatchDmcData.ExceptionInfo::class.java)
                dialogInfo = info.dialogInfo
            }
        } catch (e: JsonSyntaxException) {
            // Only malformed JSON is caught here; the method then returns null, so the caller
            // shows nothing.
            ApiLogger.getInstance().e("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return dialogInfo
    }

    /**
     * 展示通用弹窗：按钮倒计时决定最短展示时间，无按钮时补一个默认按钮
     */
    fun showCommonDialog(context: Context, dialogInfo: DialogInfo?) {
        if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.title)) {
            var btnDownTime = -1
            if (dialogInfo.button?.size == 2) { //双按钮,取倒计时时间较长值
                // For example, countdowns of 3 and 5 give 5, which is multiplied by 1000 to 5000
                // before being compared with showTime.
                btnDownTime = dialogInfo.button[0].btnCountDown.coerceAtLeast(dialogInfo.button[1].btnCountDown)
                btnDownTime*=1000
            } else if (dialogInfo.button?.size == 1) { //单按钮，直接取值
                btnDownTime = dialogInfo.button[0].btnCountDown
                btnDownTime*=1000
            } else if (dialogInfo.button.isNullOrEmpty()) {
                // A dialog without buttons gets one highlighted button of type 2 with the "know"
                // text, so the user can still close it.
                val list = ArrayList<DialogButtonInfo>()
                val info = DialogButtonInfo()
                info.text = context.getString(R.string.hh_dispatch_know)
                info.is_highlight = true
                info.type = 2
                list.add(info)
                dialogInfo.button = list
            }
            // The dialog stays up at least as long as the longest button countdown: showTime 3000
            // with a countdown of 5 becomes 5000.
            dialogInfo.showTime=(dialogInfo.showTime.coerceAtLeast(btnDownTime))
            DialogManager.getInstance().show(context, dialogInfo)
        }
    }

    // popInfo 为空或带标题时展示红包弹窗
    fun showEnvelopeDialog(supportFragmentManager: FragmentManager,context: Context,popInfo:DispatchDmcData.PopInfo?) {
        // A null popInfo is still shown and passed to the fragment as null; only a non-null
        // popInfo with an empty title is skipped.
        if (popInfo == null || !TextUtils.isEmpty(popInfo.title)) {
            PopupDisplayer.getInstance().show(supportFragmentManager, EnvelopeDialogFragment(context,popInfo),0)
        }
    }
}
