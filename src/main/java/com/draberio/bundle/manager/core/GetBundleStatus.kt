package com.draberio.bundle.manager.core

enum class GetBundleStatus(val code: Int) {
    Success(0),
    MissParams(1),
    MetaFailed(2),
    PartDownloadFailed(3);

    fun status() = code
}
