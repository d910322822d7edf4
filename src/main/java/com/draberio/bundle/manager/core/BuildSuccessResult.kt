/*
 * Callable that fills a DRNBundleResult for a fully successful download from the held BundleInfo.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult

internal class BuildSuccessResult(
    private val response: BundleInfo,
) : (DRNBundleResult) -> Unit {
    override fun invoke(it: DRNBundleResult) = it.run {
        status = GetBundleStatus.Success.code
        message = "${response.name}, 所有bundle都下载成功"
        // Unlike the two failure builders, this one also fills data from the bundle's name and
        // version.
        data = BundleResultData.create(response.name, response.version)
    }
}
