package com.draberio.bundle.manager.core

import com.didi.sdk.business.api.DRN
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.repo.BundleRepository
import com.draberio.bundle.manager.util.BundleCallbacks
import com.draberio.bundle.manager.util.DRNLog
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Loads a bundle into <files dir>/drn_bundles/<name>: its meta.json (name, version, files) and each
 * file it lists, from the bundle server. A bundle is replaced only once all its files are in; the
 * result reaches the callback on a worker thread.
 */
internal object BundleLoader {

    private const val META = "meta.json"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Where the bundle's meta.json and files are kept. */
    fun dir(name: String): File {
        val app = checkNotNull(DRN.getInstance().config) { "the React Native host is not registered" }.app
        return File(app.filesDir, "drn_bundles/$name")
    }

    /** useStored: a kept bundle of that version (any, for "") is the answer, with no request. */
    fun load(name: String, version: String, useStored: Boolean, callback: (DRNBundleResult) -> Unit) {
        val dir = dir(name)
        scope.launch {
            BundleCallbacks.sendResult(callback, load(dir, name, version, useStored))
        }
    }

    private fun load(dir: File, name: String, version: String, useStored: Boolean): (DRNBundleResult) -> Unit {
        if (useStored) {
            val stored = runCatching { parseMeta(File(dir, META).readBytes()) }.getOrNull()
            if (stored != null && (version.isEmpty() || stored.version == version)) {
                return BuildSuccessResult(stored)
            }
        }
        val repository = BundleRepository()
        val meta = runCatching { repository.fetchMeta(name, version) }.getOrNull()
        val info = meta?.let { runCatching { parseMeta(it) }.getOrNull() }
        if (meta == null || info == null) {
            DRNLog.w("$name: no meta.json that parses")
            return BuildMetaFailedResult
        }
        val part = File(dir.parentFile, "$name.part")
        part.deleteRecursively()
        for (file in info.files) {
            val target = File(part, file)
            if (!target.canonicalPath.startsWith(part.canonicalPath + File.separator)) {
                DRNLog.w("$name/$file: outside the bundle directory")
                part.deleteRecursively()
                return BuildPartFailedResult(info)
            }
            try {
                target.apply { parentFile?.mkdirs() }.writeBytes(repository.fetchFile(name, file))
            } catch (e: IOException) {
                DRNLog.w("$name/$file: $e")
                part.deleteRecursively()
                return BuildPartFailedResult(info)
            }
        }
        try {
            part.mkdirs()
            File(part, META).writeBytes(meta)
        } catch (e: IOException) {
            DRNLog.w("$name/$META: $e")
            part.deleteRecursively()
            return BuildPartFailedResult(info)
        }
        dir.deleteRecursively()
        part.renameTo(dir)
        return BuildSuccessResult(info)
    }

    private fun parseMeta(meta: ByteArray): BundleInfo {
        val json = JSONObject(String(meta))
        val files = json.getJSONArray("files")
        return BundleInfo(json.getString("name"), json.getString("version"), List(files.length()) { files.getString(it) })
    }
}
