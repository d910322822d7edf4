package com.draberio.bundle.manager.model

import com.draberio.bundle.manager.core.BundleResultData

/** The answer to a bundle request: a GetBundleStatus code, a message and the bundle loaded. */
data class DRNBundleResult(
    var status: Int = 0,
    var message: String = "",
    var data: BundleResultData? = null,
)
