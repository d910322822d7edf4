/*
 * Callable that marks a DRNBundleResult as a partial download failure using the held BundleInfo.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult

internal class BuildPartFailedResult(
    private val response: BundleInfo,
) : (DRNBundleResult) -> Unit {
    override fun invoke(it: DRNBundleResult) = it.run {
        status = GetBundleStatus.PartDownloadFailed.code
        // The message is prefixed with the bundle name, and data is left untouched.
        message = "${response.name}, 部分bundle都下载失败"
    }
}
