package com.didi.sdk.tools.imageloader.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.FutureTarget
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Loads an image without a view, waiting for Glide on the calling thread, which must be a worker.
 */
object ResourceLoader {

    fun loadBitmap(context: Context, res: Any, width: Int, height: Int, timeout: Long, unit: TimeUnit): Bitmap? =
        await(timeout, unit) { Glide.with(context).asBitmap().load(res).submit(width, height) }

    fun loadGif(context: Context, res: Any, width: Int, height: Int, timeout: Long, unit: TimeUnit): GifDrawable? =
        await(timeout, unit) { Glide.with(context).asGif().load(res).submit(width, height) }

    fun loadDrawable(context: Context, res: Any, width: Int, height: Int, timeout: Long, unit: TimeUnit): Drawable? =
        await(timeout, unit) { Glide.with(context).asDrawable().load(res).submit(width, height) }

    /** The image's file in Glide's disk cache. */
    fun loadFile(context: Context, res: Any, width: Int, height: Int, timeout: Long, unit: TimeUnit): File? =
        await(timeout, unit) { Glide.with(context).asFile().load(res).submit(width, height) }

    /** Fills Glide's cache with the image, without waiting. */
    fun preload(context: Context, res: Any, width: Int, height: Int) {
        Glide.with(context).load(res).preload(width, height)
    }

    // A timeout of 0 or less waits as long as the load takes; any failure, a wait on the main
    // thread included, gives null.
    private inline fun <T> await(timeout: Long, unit: TimeUnit, submit: () -> FutureTarget<T>): T? =
        try {
            val target = submit()
            if (timeout > 0) target.get(timeout, unit) else target.get()
        } catch (e: Exception) {
            null
        }
}
