/*
 * Declares an IntDef annotation that limits an annotated Int to four card view types, 0 through 3.
 * Runtime retention keeps the annotation visible through reflection.
 */
package com.didi.sdk.business.core.msg.api.config

import androidx.annotation.IntDef

/**
 * Lint flags any annotated Int that is not one of these four constants.
 */
@IntDef(
    value = [CardViewType.HOLDER_TYPE_SERVICE_NOTICE,
        CardViewType.HOLDER_TYPE_TEXT,
        CardViewType.HOLDER_TYPE_BROADCAST,
        CardViewType.HOLDER_TYPE_PIC]
)
@Retention(AnnotationRetention.RUNTIME)
annotation class CardViewType{
    companion object{
        // 更多服务提醒 Holder
        const val HOLDER_TYPE_SERVICE_NOTICE = 0

        // 文字- 通用类型 Holder
        const val HOLDER_TYPE_TEXT = 1

        // 系统广播 Holder
        const val HOLDER_TYPE_BROADCAST = 2

        // 支持图片的卡片类型
        const val HOLDER_TYPE_PIC = 3
    }
}
