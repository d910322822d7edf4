package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

abstract class ImageLoader {

    companion object {

        // A width or height of 0 loads the image at its original size.
        @JvmStatic
        @JvmOverloads
        fun loadGif(
                context: Context,
                obj: Any,
                width: Int = 0,
                height: Int = 0,
                timeout: Long = COMMON_CONNECTION_TIMEOUT,
                unit: TimeUnit = TimeUnit.MILLISECONDS
        ): GifDrawable {
            val builder = Glide.with(context).asGif().load(obj)
            // Both dimensions must be positive to size the request; a single positive side still
            // loads at original size.
            val target = if (width > 0 && height > 0) builder.submit(width, height) else builder.submit()
            // Blocks the calling thread until the image decodes or the timeout passes, then throws
            // TimeoutException; Glide rejects this wait on the main thread.
            return target.get(timeout, unit)
        }

        // A width or height of 0 loads the image at its original size.
        @JvmStatic
        @JvmOverloads
        fun loadDrawable(
                context: Context,
                obj: Any,
                width: Int = 0,
                height: Int = 0,
                timeout: Long = COMMON_CONNECTION_TIMEOUT,
                unit: TimeUnit = TimeUnit.MILLISECONDS
        ): Drawable {
            val builder = Glide.with(context).asDrawable().load(obj)
            val target = if (width > 0 && height > 0) builder.submit(width, height) else builder.submit()
            // Same blocking wait and timeout rule as the GIF load.
            return target.get(timeout, unit)
        }
    }

    enum class CacheMode {
        NONE, MEMORY_ONLY, DISK, ALL
    }

    interface DisplayCallback {
        fun onLoadSucceed(drawable: Drawable?): Boolean
        fun onLoadFail(): Boolean
    }

    open class Shape

    class Rectangle @JvmOverloads constructor(
            var cornerRadiusTopLeft: Float = 0f,
            var cornerRadiusTopRight: Float = 0f,
            var cornerRadiusBottomRight: Float = 0f,
            var cornerRadiusBottomLeft: Float = 0f,
            var rotateDegree: Int = 0
    ) : Shape() {

        // Setting this applies the same radius to all four corners.
        private var cornerRadiusInPixels: Float = 0f
            /**
             * Overwrites all four individual corner radii, discarding any values set per corner.
             */
            private set(value) {
                field = value
                cornerRadiusTopLeft = value
                cornerRadiusTopRight = value
                cornerRadiusBottomRight = value
                cornerRadiusBottomLeft = value
            }

        /**
         * Returns this so shape settings can be chained.
         */
        fun cornerRadius(radiusInPixels: Float): Rectangle {
            cornerRadiusInPixels = radiusInPixels
            return this
        }

        /**
         * Corners left unnamed reset to 0, so pass every radius you want to keep.
         */
        fun cornerRadius(
                radiusTopLeft: Float = 0f,
                radiusTopRight: Float = 0f,
                radiusBottomRight: Float = 0f,
                radiusBottomLeft: Float = 0f
        ): Rectangle {
            this.cornerRadiusTopLeft = radiusTopLeft
            this.cornerRadiusTopRight = radiusTopRight
            this.cornerRadiusBottomRight = radiusBottomRight
            this.cornerRadiusBottomLeft = radiusBottomLeft
            return this
        }

        fun rotateDegree(degree: Int): Rectangle {
            rotateDegree = degree
            return this
        }
    }

    class Circle(
            val rotateDegree: Int = 0
    ) : Shape()
}
