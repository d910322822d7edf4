package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * The private constructor lets only classes nested inside this one extend it, and nothing outside
 * can create an instance. All use goes through the static load overloads.
 */
abstract class ImageLoader private constructor() {

    /**
     * Open so callers can pass a subclass. Each load call that omits shape gets a fresh plain
     * Shape.
     */
    open class Shape

    companion object Companion {

        @JvmStatic
        @JvmOverloads
        fun load(context: Context, view: ImageView, url: String, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(context, view, url, width, height, callback, cacheMode, needSmallCache, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(context: Context, view: ImageView, bytes: ByteArray, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(context, view, bytes, width, height, callback, cacheMode, needSmallCache, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(context: Context, view: ImageView, file: File, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(context, view, file, width, height, callback, cacheMode, needSmallCache, shape)
        }

        /**
         * The Uri, Bitmap and Drawable overloads take no Context.
         */
        @JvmStatic
        @JvmOverloads
        fun load(view: ImageView, uri: Uri, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(view, uri, width, height, callback, cacheMode, needSmallCache, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(view: ImageView, bitmap: Bitmap, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(view, bitmap, width, height, callback, cacheMode, needSmallCache, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(view: ImageView, drawable: Drawable, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(view, drawable, width, height, callback, cacheMode, needSmallCache, shape)
        }

        /**
         * The resource overload takes no size, callback or cache mode.
         */
        @JvmStatic
        @JvmOverloads
        fun load(view: ImageView, resId: Int, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(view, resId, needSmallCache, shape)
        }

    }

}
