/*
 * Declares a factory that builds a nullable card Holder for a parent ViewGroup and view type, with
 * a callback through which cards report unread message counts.
 */
package com.didi.sdk.business.core.msg.api.config

import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.model.UnReadMsgCountChangedMsg

interface ICardFactory {

    fun createCard(parent: ViewGroup,
                   viewType: Int,
                   callBack: ViewHolderCallBack): Holder?


    interface ViewHolderCallBack {
        fun updateMsgCount(msgCount: UnReadMsgCountChangedMsg)
    }
}
