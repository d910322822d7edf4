package com.didi.sdk.tools.imageloader.display

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * Puts a display form's callback, cache mode and shape on its request.
 */
object DisplayOptions {

    /** Tells the callback of the load's end; what it returns is the listener's answer to Glide. */
    fun applyCallback(builder: RequestBuilder<Drawable>, callback: ImageLoader.DisplayCallback?) {
        callback ?: return
        builder.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>,
                                      isFirstResource: Boolean): Boolean = callback.onLoadFail()

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                         dataSource: DataSource, isFirstResource: Boolean): Boolean =
                callback.onLoadSucceed(resource)
        })
    }

    /**
     * Keeps the image out of the memory cache unless the mode has it, and out of the disk cache
     * unless the mode has that; a mode with the disk keeps Glide's own choice for the source.
     */
    fun applyCacheMode(builder: RequestBuilder<Drawable>, mode: ImageLoader.CacheMode) {
        builder.skipMemoryCache(mode == ImageLoader.CacheMode.NONE || mode == ImageLoader.CacheMode.DISK)
        if (mode == ImageLoader.CacheMode.NONE || mode == ImageLoader.CacheMode.MEMORY_ONLY) {
            builder.diskCacheStrategy(DiskCacheStrategy.NONE)
        }
    }

    /** Rounds the corners of a Rectangle or crops a Circle, then turns it by its rotateDegree. */
    fun applyShape(builder: RequestBuilder<Drawable>, shape: ImageLoader.Shape?) {
        val (mask, rotateDegree) = when (shape) {
            is ImageLoader.Rectangle -> GranularRoundedCorners(shape.cornerRadiusTopLeft,
                shape.cornerRadiusTopRight, shape.cornerRadiusBottomRight,
                shape.cornerRadiusBottomLeft) to shape.rotateDegree
            is ImageLoader.Circle -> CircleCrop() to shape.rotateDegree
            else -> return
        }
        if (rotateDegree != 0) builder.transform(mask, Rotate(rotateDegree)) else builder.transform(mask)
    }
}
