package com.didi.sdk.tools.imageloader

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * The loader that ImageLoader's load forms fall back to: each source goes to the display form of
 * the same source, on Glide. Sizes are not applied; the image fits the view. A null view or
 * source shows nothing.
 */
class BitmapLoader : ImageLoader() {

    override fun display(view: ImageView?, uri: Uri?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?) {
        if (view == null || uri == null) return
        ImageLoader.display(view, uri, callback = callback, cacheMode = cacheMode, useFadeAnim = cacheable, shape = shape)
    }

    override fun display(view: ImageView?, file: File?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?) {
        if (view == null || file == null) return
        ImageLoader.display(view, file, callback = callback, cacheMode = cacheMode, useFadeAnim = cacheable, shape = shape)
    }

    override fun display(view: ImageView?, path: String?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?) {
        if (view == null || path == null) return
        ImageLoader.display(view, path, callback = callback, cacheMode = cacheMode, useFadeAnim = cacheable, shape = shape)
    }

    override fun display(view: ImageView?, bytes: ByteArray?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?) {
        if (view == null || bytes == null) return
        ImageLoader.display(view, bytes, callback = callback, cacheMode = cacheMode, useFadeAnim = cacheable, shape = shape)
    }

    /** Without a fragment, the view is the host. */
    override fun display(fragment: Fragment?, view: ImageView?, res: Int, cacheable: Boolean?, shape: Shape?) {
        if (view == null) return
        if (fragment != null) ImageLoader.display(fragment, view, res, cacheable, shape)
        else ImageLoader.display(view, res, cacheable, shape)
    }

    override fun display(fragment: Fragment?, view: ImageView?, bitmap: Bitmap?, width: Int, height: Int,
                         callback: DisplayCallback?, cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?) {
        if (view == null || bitmap == null) return
        if (fragment != null) {
            ImageLoader.display(fragment, view, bitmap, callback = callback, cacheMode = cacheMode, useFadeAnim = cacheable, shape = shape)
        } else {
            ImageLoader.display(view, bitmap, callback = callback, cacheMode = cacheMode, useFadeAnim = cacheable, shape = shape)
        }
    }
}
