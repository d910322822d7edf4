/*
 * Asks the repository about one bundle, then passes the returned name and version to BundleLoader
 * and logs the load result.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.repo.BundleRepository
import com.draberio.bundle.manager.util.DRNLog

object DRNUpdater {
    internal suspend fun checkUpdateSingleBundle(bundleName: String) {
        val response = BundleRepository().checkUpdate(bundleName, "")
        // A null response or any non-zero code logs a warning and stops without loading.
        if (response == null || response.code != 0) {
            DRNLog.w("checkUpdateSingleBundle, fetch 接口response = null")
            return
        }
        val parseResp = response.data
        // A successful response without data loads nothing.
        if (parseResp != null) {
            BundleLoader.load(parseResp.name, parseResp.version, false) {
                DRNLog.d("bundle异步更新结果，$it")
            }
        }

    }
}
