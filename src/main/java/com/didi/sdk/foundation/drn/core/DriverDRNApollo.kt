/*
 * Mirrors a remote toggle into key-value storage and exposes the stored flag, which is read once
 * when the object initializes, so a value written by init only takes effect on a later
 * initialization.
 */
package com.didi.sdk.foundation.drn.core

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.KVStorageManager
import com.didichuxing.apollo.sdk.IToggle
import kotlin.jvm.JvmStatic

object DriverDRNApollo {
    private const val SP_KEY = "key_storage_drn_enable"
    private val storage = KVStorageManager.getInstance().get("storage_drn_enable")

    private var enableDrn = false

    init {
        enableDrn = storage.getBoolean(SP_KEY, false)
    }

    @JvmStatic
    fun init() {
        // The listener rewrites storage each time the toggle changes.
        val toggle = ApolloServiceProvider.getInstance().get("hhdriver_drn_enable") {
            refreshConfig(it)
        }
        refreshConfig(toggle)
    }

    @JvmStatic
    fun getEnableDrn(): Boolean {
        return enableDrn
    }

    @JvmStatic
    fun getDrnPageConfig(page: String?): String {
        // Falls back to an empty string when the page has no entry.
        return ApolloServiceProvider.getInstance()["hhdriver_drn_page_config"].config.getStringParam(
            page, ""
        )
    }

    private fun refreshConfig(toggle: IToggle) {
        storage.putBoolean(SP_KEY, toggle.allow())
    }
}
