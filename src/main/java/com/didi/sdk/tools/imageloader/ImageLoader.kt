package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The private constructor means only classes declared inside this body can extend it, so callers
 * go through the companion's static members.
 */
abstract class ImageLoader private constructor() {

    /**
     * Shape is open and empty so that kinds of shape can subclass it. Every load overload takes it
     * as nullable and passes null by default.
     */
    open class Shape

    companion object {

        /**
         * JvmOverloads gives Java callers one static overload per trailing default. For example,
         * loadAsFile(context, source) sends width 0, height 0, timeout 0 and a null unit.
         */
        @JvmStatic
        @JvmOverloads
        fun loadAsFile(context: Context, source: Any, width: Int = 0, height: Int = 0,
                       timeout: Long = 0, unit: TimeUnit? = null): File {
            return instance.loadAsFileImpl(context, source, width, height, timeout, unit)
        }

        @JvmStatic
        @JvmOverloads fun preload(context: Context, source: Any, width: Int = 0, height: Int = 0) {
            instance.preloadImpl(context, source, width, height)
        }

        @JvmStatic
        @JvmOverloads fun loadAsBitmap(context: Context, source: Any, width: Int = 0,
                                       height: Int = 0, timeout: Long = 0,
                                       unit: TimeUnit? = null): Bitmap {
            return instance.loadAsBitmapImpl(context, source, width, height, timeout, unit)
        }






        /************************** Load Resource  */
        @JvmStatic
        @JvmOverloads
        fun load(context: Context, view: ImageView, resId: Int, animateFrame: Boolean? = null,
                 shape: Shape? = null) {
            // The load overloads differ only in the type of their third parameter, which picks the
            // display overload. Here an Int is passed on as a resource id.
            instance.display(context, view, resId, animateFrame, shape)
        }


        /************************** Load File  */
        @JvmStatic @JvmOverloads fun load(context: Context, view: ImageView, file: File, width: Int = 0,
                                          height: Int = 0, callback: DisplayCallback? = null,
                                          cacheMode: CacheMode? = null,
                                          animateFrames: Boolean? = null, shape: Shape? = null) {
            instance.display(context, view, file, width, height, callback, cacheMode,
                    animateFrames, shape)
        }



















        /************************** Load Drawable  */
        @JvmStatic
        @JvmOverloads fun load(context: Context, view: ImageView, drawable: Drawable, width: Int = 0,
                               height: Int = 0, callback: DisplayCallback? = null,
                               cacheMode: CacheMode? = null,
                               animateFrames: Boolean? = null, shape: Shape? = null) {
            instance.display(context, view, drawable, width, height, callback, cacheMode,
                    animateFrames, shape)
        }




        /************************** Load Bitmap  */
        @JvmStatic
        @JvmOverloads fun load(context: Context, view: ImageView, bitmap: Bitmap, width: Int = 0,
                               height: Int = 0,
                               callback: DisplayCallback? = null,
                               cacheMode: CacheMode? = null,
                               animateFrames: Boolean? = null, shape: Shape? = null) {
            instance.display(context, view, bitmap, width, height, callback, cacheMode,
                    animateFrames, shape)
        }



        /************************** Load URI  */
        @JvmStatic
        @JvmOverloads fun load(context: Context, view: ImageView, uri: Uri, width: Int = 0,
                               height: Int = 0, callback: DisplayCallback? = null,
                               cacheMode: CacheMode? = null,
                               animateFrame: Boolean? = null, shape: Shape? = null) {
            // Arguments reach display unchanged, and nothing here checks the sizes or the
            // callback.
            instance.display(context, view, uri, width, height, callback, cacheMode,
                    animateFrame, shape)
        }



    }

}
