package com.didi.sdk.tools.utils

/**
 * Phone number helpers.
 */
object PhoneUtils {

    /** The digits alone, without a leading country code 86: "+86 138 0013 8000" -> "13800138000". */
    @JvmStatic
    fun normalize(phone: String?): String? {
        if (phone == null) {
            return null
        }
        val digits = phone.filter { it.isDigit() }
        return if (digits.startsWith("86")) digits.substring(2) else digits
    }
}
