package com.draberio.bundle.manager.repo

import com.didi.sdk.business.api.DRN
import com.didi.sdk.foundation.net.NetRequest
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.util.DRNLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The bundle server, over the React Native host's client and common params (DRNInitHelper's):
 * the update check, a bundle's meta.json and its files, under http://<main host>/drn/bundle/.
 */
class BundleRepository {

    /** The update check's answer: code 0 and the bundle to load, or another code. */
    class UpdateResponse(val code: Int, val data: BundleInfo?)

    /** Null when the server does not answer, or not in JSON. */
    suspend fun checkUpdate(name: String, version: String): UpdateResponse? = withContext(Dispatchers.IO) {
        runCatching {
            val json = JSONObject(String(fetch("drn/bundle/check_update", mapOf("name" to name, "version" to version))))
            val data = json.optJSONObject("data")
            UpdateResponse(json.getInt("code"), data?.let { BundleInfo(it.getString("name"), it.getString("version")) })
        }.onFailure { DRNLog.w("checkUpdate $name: $it") }.getOrNull()
    }

    /** The bundle's meta.json (of the version, the newest for ""); throws IOException without it. */
    fun fetchMeta(name: String, version: String): ByteArray =
        fetch("drn/bundle/$name/meta.json", mapOf("version" to version))

    /** One file that the meta.json lists; throws IOException without it. */
    fun fetchFile(name: String, file: String): ByteArray = fetch("drn/bundle/$name/$file", emptyMap())

    private fun fetch(path: String, params: Map<String, Any?>): ByteArray {
        val config = checkNotNull(DRN.getInstance().config) { "the React Native host is not registered" }.config
        return config.netClient.fetch(
            NetRequest.Builder().path(path).addParams(config.commonParams()).addParams(params).build()
        )
    }
}
