package com.draberio.bundle.manager.util

import com.draberio.bundle.manager.model.DRNBundleResult

object BundleCallbacks {

    /** Fills a new result with the block and hands it to the callback, on the calling thread. */
    fun sendResult(callback: (DRNBundleResult) -> Unit, block: DRNBundleResult.() -> Unit) {
        callback(DRNBundleResult().apply(block))
    }
}
