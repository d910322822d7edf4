package com.didi.sdk.tools.imageloader

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * Uris of images in the assets, the resources and files, as Glide loads them.
 */
object UriFactory {

    fun fromAsset(assetName: String): Uri? = Uri.parse("file:///android_asset/$assetName")

    fun fromDrawableResId(packageName: String, drawableResId: Int): Uri? = fromResId(packageName, drawableResId)

    fun fromRawResId(packageName: String, rawResId: Int): Uri? = fromResId(packageName, rawResId)

    private fun fromResId(packageName: String, resId: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")

    fun fromFile(file: File): Uri? = Uri.fromFile(file)
}
