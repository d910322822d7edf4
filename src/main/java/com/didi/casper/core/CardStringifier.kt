package com.didi.casper.core

import com.didi.casper.core.base.protocol.CACasperCardProtocol

/**
 * 卡片字符串转换工具类 💅
 */
object CardStringifier {
    /**
     * 将卡片协议转换为字符串
     * @param protocol 卡片协议
     * @return 卡片名称字符串，如果协议为空则返回 "null"
     */
    fun toStringValue(protocol: CACasperCardProtocol?): String =
        protocol?.cardName().toString()
}
