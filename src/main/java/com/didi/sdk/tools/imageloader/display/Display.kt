package com.didi.sdk.tools.imageloader.display

import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * Defaults of the display forms.
 */
object Display {

    /** Memory and disk both. */
    fun defaultCacheMode(): ImageLoader.CacheMode = ImageLoader.CacheMode.ALL
}
