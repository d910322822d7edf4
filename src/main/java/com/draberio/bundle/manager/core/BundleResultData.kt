package com.draberio.bundle.manager.core

/** A loaded bundle: its name and version (its files are in BundleLoader.dir(name)). */
data class BundleResultData(val name: String, val version: String) {
    companion object {
        fun create(name: String, version: String) = BundleResultData(name, version)
    }
}
