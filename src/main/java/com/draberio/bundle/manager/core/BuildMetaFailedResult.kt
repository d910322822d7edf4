/*
 * Callable that stamps a DRNBundleResult with the MetaFailed status code and a fixed message.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult

internal object BuildMetaFailedResult : (DRNBundleResult) -> Unit {
    override fun invoke(it: DRNBundleResult) = it.run {
        status = GetBundleStatus.MetaFailed.code
        message = "meta.json解析失败"
    }
}
