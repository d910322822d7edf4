package com.draberio.bundle.manager.model

/** A bundle as its meta.json or the update check names it: name, version and its files. */
data class BundleInfo(
    val name: String,
    val version: String,
    val files: List<String> = emptyList(),
)
