package com.didi.sdk.foundation.push.didi.model

import android.content.Context
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.foundation.passport.prefs.DriverPreferences
import com.didi.sdk.foundation.passport.prefs.ImPreferences
import java.util.Locale

/**
 * What a push link is opened with: the signed-in driver, the device's region and the push server.
 */
class PushConnParam(
    val role: Int,
    val country: String,
    val userId: String,
    val host: String,
    val port: String,
    val token: String,
    val area: String,
) {
    companion object {
        /** From the sign-in, the common params and [pushHost] ("host:port"). */
        @JvmStatic
        fun from(context: Context, pushHost: String): PushConnParam {
            val params = CommonParams.getInstance().commonParams()
            val locale = Locale.forLanguageTag(params["lang"]?.toString().orEmpty())
            return PushConnParam(
                role = DriverPreferences.ROLE_DEFAULT,
                country = locale.country,
                userId = ImPreferences.getInstance(context).loginUserId,
                host = pushHost.substringBeforeLast(':'),
                port = pushHost.substringAfterLast(':', ""),
                token = params["token"]?.toString().orEmpty(),
                area = locale.toLanguageTag(),
            )
        }
    }
}
