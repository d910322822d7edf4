package com.didi.sdk.tools.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Static load overloads all forward to one implementation, chosen the first time any of them is
 * called.
 */
abstract class ImageLoader {

    open class Shape

    companion object {

        /**
         * Set at most once and never cleared, so the first implementation that succeeds serves
         * every later load.
         */
        private var singleton: ImageLoader? = null

        // Resolves the loader implementation once, trying the available image libraries in turn.
        @JvmStatic
        private fun getLoaderProxy(): ImageLoader? {
            if (singleton == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // building separate instances.
                synchronized(ImageLoader::class.java) {
                    if (singleton == null) {
                        try {
                            val klass = Class.forName("com.didi.sdk.tools.glideloader.GlideLoaderProxy")
                            // Any failure here, such as a missing class, a failed cast or a
                            // throwing constructor, is swallowed and leaves singleton null, so the
                            // next option is tried.
                            singleton = klass.newInstance() as ImageLoader?
                        } catch (ignored: Exception) {
                        }
                        if (singleton == null) {
                            try {
                                val klass = Class.forName("com.bumptech.glide.Glide")
                                if (klass != null) {
                                    // The proxy is looked up only after Glide's own class has
                                    // loaded.
                                    val klassProxy = Class.forName("com.didi.sdk.tools.glideloader.GlideLoaderProxy")
                                    singleton = klassProxy.newInstance() as ImageLoader?
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        if (singleton == null) {
                            try {
                                // Picasso is tried only when no Glide-based loader could be made,
                                // so Glide wins when both libraries are present.
                                val klass = Class.forName("com.squareup.picasso.Picasso")
                                if (klass != null) {
                                    val klassProxy = Class.forName("com.didi.sdk.tools.picassoloader.PicassoLoaderProxy")
                                    singleton = klassProxy.newInstance() as ImageLoader?
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        if (singleton == null) {
                            try {
                                // This is the last option, reached only when neither library proxy
                                // could be created.
                                singleton = BitmapLoader()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
            // This can still be null if every option failed, and each load then does nothing.
            return singleton
        }

        @JvmStatic
        @JvmOverloads
        fun load(
                view: ImageView?, uri: Uri?,
                width: Int = 0, height: Int = 0,
                callback: DisplayCallback? = null,
                cacheMode: CacheMode? = null,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            // Zero sizes and null options are passed through unchanged, leaving their meaning to
            // the chosen implementation.
            getLoaderProxy()?.display(view, uri, width, height, callback, cacheMode, cacheable, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(
                view: ImageView?, file: File?,
                width: Int = 0, height: Int = 0,
                callback: DisplayCallback? = null,
                cacheMode: CacheMode? = null,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            getLoaderProxy()?.display(view, file, width, height, callback, cacheMode, cacheable, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(
                view: ImageView?, path: String?,
                width: Int = 0, height: Int = 0,
                callback: DisplayCallback? = null,
                cacheMode: CacheMode? = null,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            getLoaderProxy()?.display(view, path, width, height, callback, cacheMode, cacheable, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(
                view: ImageView?, bytes: ByteArray?,
                width: Int = 0, height: Int = 0,
                callback: DisplayCallback? = null,
                cacheMode: CacheMode? = null,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            getLoaderProxy()?.display(view, bytes, width, height, callback, cacheMode, cacheable, shape)
        }

        /**
         * The resource overload takes no size, callback or cache mode.
         */
        @JvmStatic
        @JvmOverloads
        fun load(
                fragment: Fragment?, view: ImageView?,
                res: Int,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            getLoaderProxy()?.display(fragment, view, res, cacheable, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(
                fragment: Fragment?, view: ImageView?,
                bitmap: Bitmap?,
                width: Int = 0, height: Int = 0,
                callback: DisplayCallback? = null,
                cacheMode: CacheMode? = null,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            getLoaderProxy()?.display(fragment, view, bitmap, width, height, callback, cacheMode, cacheable, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(
                fragment: Fragment?, view: ImageView?,
                drawable: Drawable?,
                width: Int = 0, height: Int = 0,
                callback: DisplayCallback? = null,
                cacheMode: CacheMode? = null,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            getLoaderProxy()?.display(fragment, view, drawable, width, height, callback, cacheMode, cacheable, shape)
        }
    }
}
