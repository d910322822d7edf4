/*
 * Describes fine location access as a permission item with one shared instance. Its nested
 * descriptor requests ACCESS_FINE_LOCATION with fixed request code, scene and description, and
 * names this class as its checker. The nested runnable carries a listener and a permission so the
 * notification can run later.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.PermissionServiceProvider

class LocationPermission : PermissionService.PermissionItem {
    class PermissionNotifyRunnable(private val listener: PermissionServiceProvider.Listener?,
                                   private val permission: PermissionServiceProvider.Permission) : Runnable {
        /**
         * A null listener makes run do nothing, so callers need not check it first.
         */
        override fun run() {
            listener?.onPermissionNotify(permission)
        }
    }

    class LocationPermissionOnClickSettings : PermissionServiceProvider.Permission {
        override fun getString(): Array<String> {
            return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        /**
         * Points the descriptor back at LocationPermission, tying each request to this class as
         * its checker.
         */
        override fun getCheckerClz(): Class<LocationPermission> {
            return LocationPermission::class.java
        }

        override fun getRequestCode(): Int {
            return 1
        }

        override fun checkOnPageStarted(): Boolean {
            return false
        }

        override fun isCompulsive(): Boolean {
            return false
        }

        override fun getDesc(): String {
            return "定位"
        }

        override fun getScene(): Int {
            return 2
        }
    }

    companion object {
        /**
         * Built eagerly when the companion initializes; getInstance always returns this object,
         * though the public constructor still allows others.
         */
        private val INSTANCE = LocationPermission()

        @JvmStatic
        fun getInstance(): LocationPermission = INSTANCE
    }
}
