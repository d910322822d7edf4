package com.peltelin.driver.order_serving.serving.util

import android.content.Context

/**
 * The serial orders the driver has answered, kept in the preferences.
 */
object SerialUtil {
    const val PREFS = "hh_main_serial"
    const val KEY_RECORDED_ORDERS = "recorded_orders"

    /** Adds the order id to the recorded ones; no context or id, nothing. */
    fun recordOrder(context: Context?, oid: String?) {
        if (context == null || oid.isNullOrEmpty()) {
            return
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val recorded = HashSet(prefs.getStringSet(KEY_RECORDED_ORDERS, emptySet()).orEmpty())
        recorded.add(oid)
        prefs.edit().putStringSet(KEY_RECORDED_ORDERS, recorded).apply()
    }
}
