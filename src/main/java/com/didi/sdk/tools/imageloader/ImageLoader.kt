/*
 * Displays images in ImageViews, mostly by building Glide requests, and loads images
 * synchronously. Each display form gets a request manager from RequestHelper (from a Context, a
 * Fragment or the view), builds a request for its source, and sets the error and placeholder ids,
 * the callback, the cache mode (a null one becomes Display.defaultCacheMode()), an optional
 * cross-fade and a shape. It then posts a DisplayTask that carries the builder and the view
 * through HandlerUtils. Most load overloads only rename and reorder arguments into those display
 * forms. The exception is the nullable-view forms, which go to an ImageLoader subclass that
 * getLoaderProxy finds once by reflection and then keeps. loadGif and loadDrawable block on a
 * Glide future with a timeout, while the loadAs and preload forms hand their work to
 * ResourceLoader.
 */
package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.display.Display
import com.didi.sdk.tools.imageloader.display.DisplayOptions
import com.didi.sdk.tools.imageloader.display.DisplayTask1
import com.didi.sdk.tools.imageloader.display.DisplayTask10
import com.didi.sdk.tools.imageloader.display.DisplayTask11
import com.didi.sdk.tools.imageloader.display.DisplayTask12
import com.didi.sdk.tools.imageloader.display.DisplayTask13
import com.didi.sdk.tools.imageloader.display.DisplayTask14
import com.didi.sdk.tools.imageloader.display.DisplayTask15
import com.didi.sdk.tools.imageloader.display.DisplayTask16
import com.didi.sdk.tools.imageloader.display.DisplayTask17
import com.didi.sdk.tools.imageloader.display.DisplayTask18
import com.didi.sdk.tools.imageloader.display.DisplayTask19
import com.didi.sdk.tools.imageloader.display.DisplayTask2
import com.didi.sdk.tools.imageloader.display.DisplayTask20
import com.didi.sdk.tools.imageloader.display.DisplayTask21
import com.didi.sdk.tools.imageloader.display.DisplayTask3
import com.didi.sdk.tools.imageloader.display.DisplayTask4
import com.didi.sdk.tools.imageloader.display.DisplayTask5
import com.didi.sdk.tools.imageloader.display.DisplayTask6
import com.didi.sdk.tools.imageloader.display.DisplayTask7
import com.didi.sdk.tools.imageloader.display.DisplayTask8
import com.didi.sdk.tools.imageloader.display.DisplayTask9
import com.didi.sdk.tools.imageloader.loader.ResourceLoader
import com.didi.sdk.tools.utils.HandlerUtils
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Shows images on Glide. Every entry point lives in the companion object; the load forms that take
 * a nullable view go through a loader, a subclass that getLoaderProxy picks.
 */
abstract class ImageLoader {

    /**
     * Five caching strategies. The display forms pass the chosen one to
     * DisplayOptions.applyCacheMode, and a null argument there is first replaced by
     * Display.defaultCacheMode(). The resource-id display forms never apply a cache mode at all.
     */
    enum class CacheMode {
        NONE, MEMORY_ONLY, DISK, ALL, BOTH
    }

    /**
     * Nothing in this class calls these two methods. An instance is only passed on, to
     * DisplayOptions.applyCallback and to the posted display task, or to a loader through the
     * nullable-view forms.
     */
    interface DisplayCallback {
        /**
         * The drawable parameter is nullable, so an implementation has to cope with a success call
         * that carries no drawable.
         */
        fun onLoadSucceed(drawable: Drawable?): Boolean
        fun onLoadFail(): Boolean
    }

    /**
     * The shape of target will be masked with.
     */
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
             * Writing the single radius copies it into the four corner fields. The four-argument
             * cornerRadius writes the corners directly and leaves this field as it was, so this
             * field holds only the last uniform radius that was set.
             */
            private set(value) {
                field = value
                cornerRadiusTopLeft = value
                cornerRadiusTopRight = value
                cornerRadiusBottomRight = value
                cornerRadiusBottomLeft = value
            }

        /**
         * Uniform form: cornerRadius(8f) goes through the setter above and leaves all four corners
         * at 8f.
         */
        fun cornerRadius(radiusInPixels: Float): Rectangle {
            cornerRadiusInPixels = radiusInPixels
            return this
        }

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

        /**
         * Replaces the rotation and returns this for chaining. The value is stored as given, so
         * 450 is not reduced to 90 here.
         */
        fun rotateDegree(degree: Int): Rectangle {
            rotateDegree = degree
            return this
        }
    }

    /**
     * Round mask. Its rotation is a val, so unlike Rectangle it is fixed when the object is
     * constructed.
     */
    class Circle(
            val rotateDegree: Int = 0
    ) : Shape()

    /*
     * The loader's display forms, which the load forms taking a nullable view call on the loader
     * that getLoaderProxy picks.
     */
    abstract fun display(view: ImageView?, uri: Uri?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?)

    /**
     * Same contract as the Uri form above, but for a File. Every parameter is nullable, so each
     * implementation decides what happens when the view or the source is null.
     */
    abstract fun display(view: ImageView?, file: File?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?)

    /**
     * Path form. The companion's nullable load(view, path) reaches this method, while
     * load(context, view, url) goes to the Glide display forms instead.
     */
    abstract fun display(view: ImageView?, path: String?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?)

    /**
     * Byte-array form. A load(view, bytes) call with no Context or Fragment lands here through the
     * chosen loader.
     */
    abstract fun display(view: ImageView?, bytes: ByteArray?, width: Int, height: Int, callback: DisplayCallback?,
                         cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?)

    /**
     * The resource form takes no size, callback or cache mode. A loader therefore gets only the
     * Fragment, the view, the id, the cacheable flag and the shape.
     */
    abstract fun display(fragment: Fragment?, view: ImageView?, res: Int, cacheable: Boolean?, shape: Shape?)

    /**
     * The only abstract form that takes both a Fragment and a size. load(fragment, view, bitmap)
     * forwards all nine arguments to it unchanged.
     */
    abstract fun display(fragment: Fragment?, view: ImageView?, bitmap: Bitmap?, width: Int, height: Int,
                         callback: DisplayCallback?, cacheMode: CacheMode?, cacheable: Boolean?, shape: Shape?)

    companion object {

        /** How long, in ms, loadGif and loadDrawable wait by default. */
        const val COMMON_CONNECTION_TIMEOUT = 10_000L

        // What the Context load forms below hand on to: the companion itself, whose display forms
        // draw with Glide.
        private val instance: Companion
            get() = this







        /************************** Load Resource  */
        @JvmStatic
        @JvmOverloads
        fun load(context: Context, view: ImageView, resId: Int, animateFrame: Boolean? = null,
                 shape: Shape? = null) {
            // This resolves to the display(Context, ImageView, Int, ...) resource form.
            // animateFrame becomes that form's useFadeAnim, so a null value still cross-fades.
            instance.display(context, view, resId, animateFrame, shape)
        }


        /************************** Load File  */
        @JvmStatic @JvmOverloads fun load(context: Context, view: ImageView, file: File, width: Int = 0,
                                          height: Int = 0, callback: DisplayCallback? = null,
                                          cacheMode: CacheMode? = null,
                                          animateFrames: Boolean? = null, shape: Shape? = null) {
            // Only the callback, cache mode, fade flag and shape are passed on, by name.
            // placeHolder and errorHolder keep their 0 defaults, so this form sets no placeholder
            // or error image.
            instance.display(context, view, file, callback = callback, cacheMode = cacheMode,
                    useFadeAnim = animateFrames, shape = shape)
        }



















        /************************** Load Drawable  */
        @JvmStatic
        @JvmOverloads fun load(context: Context, view: ImageView, drawable: Drawable, width: Int = 0,
                               height: Int = 0, callback: DisplayCallback? = null,
                               cacheMode: CacheMode? = null,
                               animateFrames: Boolean? = null, shape: Shape? = null) {
            // Routes to the Context-and-Drawable display form, which gives the Drawable to
            // RequestHelper.buildRequest as the source. With animateFrames left null, the fade
            // stays on.
            instance.display(context, view, drawable, callback = callback, cacheMode = cacheMode,
                    useFadeAnim = animateFrames, shape = shape)
        }




        /************************** Load Bitmap  */
        @JvmStatic
        @JvmOverloads fun load(context: Context, view: ImageView, bitmap: Bitmap, width: Int = 0,
                               height: Int = 0,
                               callback: DisplayCallback? = null,
                               cacheMode: CacheMode? = null,
                               animateFrames: Boolean? = null, shape: Shape? = null) {
            // Bitmap counterpart of the form above. A caller who wants no cross-fade must pass
            // animateFrames = false, because display reads null as true.
            instance.display(context, view, bitmap, callback = callback, cacheMode = cacheMode,
                    useFadeAnim = animateFrames, shape = shape)
        }



        /************************** Load URI  */
        @JvmStatic
        @JvmOverloads fun load(context: Context, view: ImageView, uri: Uri, width: Int = 0,
                               height: Int = 0, callback: DisplayCallback? = null,
                               cacheMode: CacheMode? = null,
                               animateFrame: Boolean? = null, shape: Shape? = null) {
            // The sizes are not passed on (display's Ints are its holders): the image fits the
            // view. Nothing here checks the callback.
            instance.display(context, view, uri, callback = callback, cacheMode = cacheMode,
                    useFadeAnim = animateFrame, shape = shape)
        }


        /**
         * needSmallCache defaults to false and is passed on as useFadeAnim, unlike display's own
         * default of true. So load(ctx, v, url) draws without a cross-fade, while display(ctx, v,
         * url) fades. cacheMode is non-null here and BOTH by default, so
         * Display.defaultCacheMode() is not consulted.
         */
        @JvmStatic
        @JvmOverloads
        fun load(context: Context, view: ImageView, url: String, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(context, view, url, callback = callback, cacheMode = cacheMode, useFadeAnim = needSmallCache, shape = shape)
        }

        /**
         * Same mapping for bytes: needSmallCache drives the fade flag. The default Shape(), not
         * null, is what reaches DisplayOptions.applyShape.
         */
        @JvmStatic
        @JvmOverloads
        fun load(context: Context, view: ImageView, bytes: ByteArray, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            display(context, view, bytes, callback = callback, cacheMode = cacheMode, useFadeAnim = needSmallCache, shape = shape)
        }

        /**
         * The Bitmap and Drawable overloads take no Context.
         */
        @JvmStatic
        @JvmOverloads
        fun load(view: ImageView, bitmap: Bitmap, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            // With no Context, the request manager comes from the view through
            // RequestHelper.managerOf(view). The call lands in the view display form that posts
            // DisplayTask7.
            display(view, bitmap, callback = callback, cacheMode = cacheMode, useFadeAnim = needSmallCache, shape = shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(view: ImageView, drawable: Drawable, width: Int = 0, height: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode = CacheMode.BOTH, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            // Drawable twin of the form above. It reaches the view display form that posts
            // DisplayTask10.
            display(view, drawable, callback = callback, cacheMode = cacheMode, useFadeAnim = needSmallCache, shape = shape)
        }

        /**
         * Resource-id form without a Context. needSmallCache is the third argument of
         * display(view, resId, ...), which is its useFadeAnim, so this form defaults to no fade.
         */
        @JvmStatic
        @JvmOverloads
        fun load(view: ImageView, resId: Int, needSmallCache: Boolean? = false, shape: Shape = Shape()) {
            // The Shape() default means a plain Shape instance, never null, reaches the display
            // form's applyShape call.
            display(view, resId, needSmallCache, shape)
        }


        /**
         * The loader chosen by getLoaderProxy. It is only ever set to a non-null value and never
         * cleared, so the first successful choice serves every later nullable-view load.
         */
        private var singleton: ImageLoader? = null

        // Resolves the loader implementation once, trying the available image libraries in turn.
        @JvmStatic
        private fun getLoaderProxy(): ImageLoader? {
            // Double-checked locking. The test outside the lock skips locking once a loader
            // exists. The test inside the lock stops two threads that both saw null from each
            // building a loader.
            if (singleton == null) {
                synchronized(ImageLoader::class.java) {
                    if (singleton == null) {
                        try {
                            // Class.newInstance needs a public no-argument constructor. A missing
                            // class, a constructor that throws, or a class that is not an
                            // ImageLoader each raise an Exception, which is swallowed and leaves
                            // singleton null for the next step. An Error, such as one from a
                            // failing static initializer, is not caught and propagates to the
                            // caller.
                            val klass = Class.forName("com.didi.sdk.tools.glideloader.GlideLoaderProxy")
                            singleton = klass.newInstance() as ImageLoader?
                        } catch (ignored: Exception) {
                        }
                        if (singleton == null) {
                            try {
                                // Class.forName either returns a class or throws, so reaching the
                                // next lookup means Glide can be loaded. That lookup names the
                                // same proxy class as the first attempt.
                                val klass = Class.forName("com.bumptech.glide.Glide")
                                if (klass != null) {
                                    val klassProxy = Class.forName("com.didi.sdk.tools.glideloader.GlideLoaderProxy")
                                    singleton = klassProxy.newInstance() as ImageLoader?
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        if (singleton == null) {
                            try {
                                // Picasso step. It runs only when neither Glide attempt produced a
                                // loader, and it needs both Picasso and the Picasso proxy class to
                                // load.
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
                                // Last step, constructed directly. If this also fails, singleton
                                // stays null and getLoaderProxy returns null. The nullable-view
                                // loads below then do nothing, and on their next call the whole
                                // search runs again under the lock.
                                singleton = BitmapLoader()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
            // Read after the lock is released. Once a non-null loader has been set, every call
            // returns that same instance.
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
            // A null from getLoaderProxy drops the request silently, with no callback. Otherwise
            // every argument, nulls included, goes to the loader unchanged, so handling a null
            // view or uri is up to the loader.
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
            // File variant of the same delegation. Width and height of 0 are passed as they are,
            // and the loader decides what 0 means.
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
            // A call with a plain ImageView and a String resolves here, because the Glide String
            // forms need a Context or Fragment first.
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
            // Byte arrays follow the same route. The array is handed over as it is, with no size
            // or emptiness check here.
            getLoaderProxy()?.display(view, bytes, width, height, callback, cacheMode, cacheable, shape)
        }

        @JvmStatic
        @JvmOverloads
        fun load(
                fragment: Fragment?, view: ImageView?,
                res: Int,
                cacheable: Boolean? = null,
                shape: Shape? = null
        ) {
            // The Fragment may be null. It is handed to the loader unchanged, and no request
            // manager is taken from it here.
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
            // Calls with a Fragment, a view and a Bitmap resolve here even when none of them is
            // null. That makes this the Fragment path to a loader that carries a size.
            getLoaderProxy()?.display(fragment, view, bitmap, width, height, callback, cacheMode, cacheable, shape)
        }


        // 以 Drawable 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int) {
            // The argument order is error id first, start id second, which is the reverse of
            // display's placeHolder then errorHolder. The named arguments map startPicId to the
            // placeholder and errorPicId to the error image. For example, load(f, v, d, 2, 1) sets
            // placeholder 1 and error image 2.
            display(fragment, imgView, drawable, placeHolder = startPicId, errorHolder = errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            // The sixth positional argument is the callback parameter, which happens to be named
            // display. The call still resolves to the companion's display method, because
            // DisplayCallback declares no invoke operator.
            display(fragment, imgView, drawable, placeHolder = startPicId, errorHolder = errorPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            // cacheMode fills the seventh position, display's cacheMode slot. A null here falls
            // back to Display.defaultCacheMode().
            display(fragment, imgView, drawable, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            // rounded fills the eighth position, which is useFadeAnim. So it switches the
            // cross-fade and adds no rounding; null keeps the fade on.
            display(fragment, imgView, drawable, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            // shape fills the ninth position. Any rounding comes from a Rectangle or Circle passed
            // here, which reaches DisplayOptions.applyShape.
            display(fragment, imgView, drawable, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded, shape)
        }

        // 以 Uri 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri) {
            // Only a source and a view: no placeholder or error image, the default cache mode,
            // cross-fade on and no shape. The request goes through the display form that posts
            // DisplayTask17.
            display(fragment, imgView, uri)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int) {
            // errorPicId on its own sets the error image; the placeholder stays 0.
            display(fragment, imgView, uri, errorHolder = errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int) {
            display(fragment, imgView, uri, placeHolder = startPicId, errorHolder = errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            // The callback goes into display's callback slot by position, after the two named
            // holder ids.
            display(fragment, imgView, uri, placeHolder = startPicId, errorHolder = errorPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            // A null cacheMode here means Display.defaultCacheMode() inside display, not "no
            // caching".
            display(fragment, imgView, uri, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            // As in the Drawable group, rounded lands in useFadeAnim, so false turns the fade off
            // and does nothing else.
            display(fragment, imgView, uri, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            display(fragment, imgView, uri, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded, shape)
        }

        // 以 File 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File) {
            // File sources follow the same ladder as Uri: each overload adds one parameter and
            // forwards to display(fragment, view, file, ...), which posts DisplayTask20.
            display(fragment, imgView, file)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int) {
            display(fragment, imgView, file, errorHolder = errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int) {
            // Same reversed order as above: startPicId becomes the placeholder and errorPicId the
            // error image.
            display(fragment, imgView, file, placeHolder = startPicId, errorHolder = errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            display(fragment, imgView, file, placeHolder = startPicId, errorHolder = errorPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            display(fragment, imgView, file, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            // rounded again becomes the fade flag for this File request.
            display(fragment, imgView, file, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            display(fragment, imgView, file, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded, shape)
        }

        // 以 String 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String) {
            // String sources reach display(fragment, view, url), which builds the request with
            // RequestHelper.buildRequest(manager, url) and posts DisplayTask12.
            display(fragment, imgView, url)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int) {
            display(fragment, imgView, url, errorHolder = errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int) {
            // Argument order is error then start, mapped by name to errorHolder and placeHolder.
            display(fragment, imgView, url, placeHolder = startPicId, errorHolder = errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            display(fragment, imgView, url, placeHolder = startPicId, errorHolder = errorPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            display(fragment, imgView, url, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            // rounded fills useFadeAnim here as well.
            display(fragment, imgView, url, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            // Full String form: every option is forwarded, and only the shape affects masking.
            display(fragment, imgView, url, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded, shape)
        }

        // 以 ByteArray 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, byteArray: ByteArray) {
            // The ByteArray ladder ends in display(fragment, view, bytes), which posts
            // DisplayTask3.
            display(
                fragment,
                imgView,
                byteArray
            )
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, byteArray: ByteArray, errorPicId: Int) {
            display(
                fragment,
                imgView,
                byteArray,
                errorHolder = errorPicId
            )
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, byteArray: ByteArray, errorPicId: Int, startPicId: Int) {
            display(
                fragment,
                imgView,
                byteArray,
                placeHolder = startPicId,
                errorHolder = errorPicId
            )
        }

        @JvmStatic
        fun load(
            fragment: Fragment,
            imgView: ImageView,
            byteArray: ByteArray,
            errorPicId: Int,
            startPicId: Int,
            display: DisplayCallback?
        ) {
            // The callback parameter named display fills the sixth position here too.
            display(
                fragment,
                imgView,
                byteArray,
                placeHolder = startPicId,
                errorHolder = errorPicId,
                display
            )
        }

        @JvmStatic
        fun load(fragment: Fragment,
                 imgView: ImageView,
                 byteArray: ByteArray,
                 errorPicId: Int,
                 startPicId: Int,
                 display: DisplayCallback?,
                 cacheMode: CacheMode?) {
            display(
                fragment,
                imgView,
                byteArray,
                placeHolder = startPicId,
                errorHolder = errorPicId,
                display,
                cacheMode
            )
        }

        @JvmStatic
        fun load(
            fragment: Fragment, imgView: ImageView, byteArray: ByteArray, errorPicId: Int, startPicId: Int, display: DisplayCallback?
            , cacheMode: CacheMode?, rounded: Boolean?
        ) {
            // rounded lands in useFadeAnim for byte sources too.
            display(
                fragment,
                imgView,
                byteArray,
                placeHolder = startPicId,
                errorHolder = errorPicId,
                display,
                cacheMode,
                rounded
            )
        }

        @JvmStatic
        fun load(
            fragment: Fragment, imgView: ImageView, byteArray: ByteArray, errorPicId: Int, startPicId: Int, display: DisplayCallback?
            , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?
        ) {
            // Full byte-array form: shape is the only masking input, and a null shape still
            // reaches applyShape.
            display( fragment, imgView, byteArray, placeHolder = startPicId, errorHolder = errorPicId, display, cacheMode, rounded, shape )
        }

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
            // asGif fixes the decode to an animated GIF, so a source that does not decode as one
            // fails the future rather than returning a still image.
            val builder = Glide.with(context).asGif().load(obj)
            // Both sizes must be positive to be used. Sizes of 200 by 0, or -1 by 300, both fall
            // back to submit() at the original size.
            val target = if (width > 0 && height > 0) builder.submit(width, height) else builder.submit()
            // Blocks until the load finishes or the timeout passes; with the defaults that is
            // 10,000 ms. A timeout throws TimeoutException and a failed load throws
            // ExecutionException, and neither is caught here. Glide rejects this wait on the main
            // thread unless the result is already done.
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
            // Same flow as loadGif, except asDrawable takes any image Glide can decode into a
            // Drawable rather than GIFs only.
            val builder = Glide.with(context).asDrawable().load(obj)
            val target = if (width > 0 && height > 0) builder.submit(width, height) else builder.submit()
            // Same blocking wait and exceptions as loadGif, so this too must run off the main
            // thread.
            return target.get(timeout, unit)
        }


        /**
         * Display an image from the specified [url] on the [view].
         *
         * @param view          image-view for the target
         * @param url           the resources will be loaded from
         * @param placeHolder   a placeholder when image is not be loaded
         * @param errorHolder   an error placeholder when occurs an exception when loading image
         * @param callback      an implementation of [DisplayCallback]
         * @param cacheMode     the strategy for caching
         * @param useFadeAnim   whether there is a fade-animation, default if `true`
         * @param shape a [Shape] to mask the target.
         */
        @JvmStatic
        @JvmOverloads
        fun display(context: Context, view: ImageView, url: String, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // A null request manager ends the call with nothing displayed and no callback. Inside
            // apply, this refers to that manager, which buildRequest uses to start the request for
            // url.
            RequestHelper.managerOf(context)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                // Null means fade: display(ctx, v, url) cross-fades, while useFadeAnim = false
                // does not.
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, url)
                // With the default ids of 0, Glide shows no placeholder or error drawable.
                builder.error(errorHolder).placeholder(placeHolder)
                // The options go on in a fixed order (callback, cache mode, transition, then
                // shape), all before the task is posted, so the task receives a finished builder.
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                // The view is handed only to the posted task; this method never touches it. The
                // task also receives the raw ids, the callback, the fade flag and the shape.
                HandlerUtils.post(
                    DisplayTask1(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, url: String, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Fragment form: the manager comes from the Fragment instead of a Context. Everything
            // else matches the Context url form except the task, which is DisplayTask12.
            RequestHelper.managerOf(fragment)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, url)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask12(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmOverloads
        fun display(view: ImageView, url: String, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // The manager comes from the view itself. A null result skips the load, as in the
            // other forms.
            RequestHelper.managerOf(view)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, url)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask15(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Display an image from the specified [uri] on the [view].
         *
         * @param view          image-view for the target
         * @param uri           the resources will be loaded from
         * @param placeHolder   a placeholder when image is not be loaded
         * @param errorHolder   an error placeholder when occurs an exception when loading image
         * @param callback      an implementation of [DisplayCallback]
         * @param cacheMode     the strategy for caching
         * @param useFadeAnim   whether there is a fade-animation, default if `true`
         * @param shape a [Shape] to mask the target.
         */
        @JvmStatic
        @JvmOverloads
        fun display(context: Context, view: ImageView, uri: Uri, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Same pipeline as the url form, with the Uri given to buildRequest. load(context,
            // view, uri) arrives here with both holder ids at 0.
            RequestHelper.managerOf(context)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, uri)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask16(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, uri: Uri, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Fragment Uri form. load(fragment, view, uri, ...) arrives here and posts
            // DisplayTask17.
            RequestHelper.managerOf(fragment)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, uri)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask17(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmOverloads
        fun display(view: ImageView, uri: Uri, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, uri)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask18(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Display an image from the specified [file] on the [view].
         *
         * @param view          image-view for the target
         * @param file          the file will be loaded from
         * @param placeHolder   a placeholder when image is not be loaded
         * @param errorHolder   an error placeholder when occurs an exception when loading image
         * @param callback      an implementation of [DisplayCallback]
         * @param cacheMode     the strategy for caching
         * @param useFadeAnim   whether there is a fade-animation, default if `true`
         * @param shape a [Shape] to mask the target.
         */
        @JvmStatic
        @JvmOverloads
        fun display(context: Context, view: ImageView, file: File, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // load(context, view, file) arrives here. Nothing here checks that the File exists or
            // is readable before the request is built.
            RequestHelper.managerOf(context)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, file)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask19(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, file: File, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Fragment File form, reached by the File ladder of Fragment loads. It posts
            // DisplayTask20.
            RequestHelper.managerOf(fragment)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, file)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask20(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmOverloads
        fun display(view: ImageView, file: File, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, file)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask21(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Display an image from the specified [bitmap] on the [view].
         *
         * @param view          image-view for the target
         * @param bitmap        the bitmap instance will be loaded from
         * @param placeHolder   a placeholder when image is not be loaded
         * @param errorHolder   an error placeholder when occurs an exception when loading image
         * @param callback      an implementation of [DisplayCallback]
         * @param cacheMode     the strategy for caching
         * @param useFadeAnim   whether there is a fade-animation, default if `true`
         * @param shape a [Shape] to mask the target.
         */
        @JvmStatic
        @JvmOverloads
        fun display(context: Context, view: ImageView, bitmap: Bitmap, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // The Bitmap is already decoded, yet the cache mode and shape are still applied to the
            // request, as for any other source.
            RequestHelper.managerOf(context)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bitmap)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask5(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, bitmap: Bitmap, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(fragment)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bitmap)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask6(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, bitmap: Bitmap, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // The view-only Bitmap form is the target of load(view, bitmap). It posts
            // DisplayTask7.
            RequestHelper.managerOf(view)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bitmap)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask7(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Display an image from the specified [drawable] on the [view].
         *
         * @param view          image-view for the target
         * @param drawable      the drawable instance will be loaded from
         * @param placeHolder   a placeholder when image is not be loaded
         * @param errorHolder   an error placeholder when occurs an exception when loading image
         * @param callback      an implementation of [DisplayCallback]
         * @param cacheMode     the strategy for caching
         * @param useFadeAnim   whether there is a fade-animation, default if `true`
         * @param shape a [Shape] to mask the target.
         */
        @JvmStatic
        @JvmOverloads
        fun display(context: Context, view: ImageView, drawable: Drawable, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Drawable source handed to buildRequest. load(context, view, drawable) reaches here
            // with both holders at 0.
            RequestHelper.managerOf(context)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, drawable)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask8(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, drawable: Drawable, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Fragment Drawable form. The reversed-argument Fragment loads above arrive here and
            // post DisplayTask9.
            RequestHelper.managerOf(fragment)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, drawable)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask9(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, drawable: Drawable, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // The view-only Drawable form is the target of load(view, drawable). It posts
            // DisplayTask10.
            RequestHelper.managerOf(view)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, drawable)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask10(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Display an image from the specified [bytes] bytes on the [view].
         *
         * @param view          image-view for the target
         * @param bytes         the byte-array will be loaded from
         * @param placeHolder   a placeholder when image is not be loaded
         * @param errorHolder   an error placeholder when occurs an exception when loading image
         * @param callback      an implementation of [DisplayCallback]
         * @param cacheMode     the strategy for caching
         * @param useFadeAnim   whether there is a fade-animation, default if `true`
         * @param shape a [Shape] to mask the target.
         */
        @JvmStatic
        @JvmOverloads
        fun display(context: Context, view: ImageView, bytes: ByteArray, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // The byte array is passed to buildRequest as it is; nothing here checks it for length
            // or format.
            RequestHelper.managerOf(context)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bytes)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask2(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, bytes: ByteArray, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Fragment byte form, reached by the ByteArray ladder. It posts DisplayTask3.
            RequestHelper.managerOf(fragment)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bytes)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask3(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        @JvmOverloads
        fun display(view: ImageView, bytes: ByteArray, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // a null cache mode means the default one
                val mode = cacheMode ?: Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bytes)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                DisplayOptions.applyCacheMode(builder, mode)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask4(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Display an image from the specified [resId] resource on the [view].
         * 
         * @param view image-view for the target
         * @param resId a resource id
         * @param useFadeAnim whether there is a fade-animation, default if `true`
         * @param shape a [Shape] to mask the target.
         */
        @JvmStatic
        @JvmOverloads
        fun display(context: Context, view: ImageView, @RawRes resId: Int, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Resource form: no callback, cache mode or holder ids. Errors and placeholders are
            // fixed at 0 and the task gets a null callback, so no DisplayCallback hears of the
            // result.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                // The Int is the request source. Because no cache-mode call follows, the request
                // keeps whatever caching buildRequest gives it.
                val builder = RequestHelper.buildRequest(this, resId)
                builder.error(0).placeholder(0)
                DisplayOptions.applyCallback(builder, null)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask11(builder, 0, 0, null, useFade, shape, view)
                )
            }
        }

        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, @RawRes resId: Int, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // Fragment resource form without @JvmStatic. It posts DisplayTask13.
            RequestHelper.managerOf(fragment)?.apply {
                // the default cache mode is looked up but not applied to the request
                Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, resId)
                builder.error(0).placeholder(0)
                DisplayOptions.applyCallback(builder, null)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask13(builder, 0, 0, null, useFade, shape, view)
                )
            }
        }

        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, @RawRes resId: Int, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            // load(view, resId) reaches here with useFadeAnim false by default, overriding this
            // form's own default of true.
            RequestHelper.managerOf(view)?.apply {
                // the default cache mode is looked up but not applied to the request
                Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, resId)
                builder.error(0).placeholder(0)
                DisplayOptions.applyCallback(builder, null)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask14(builder, 0, 0, null, useFade, shape, view)
                )
            }
        }

        /**
         * Load resources as a bitmap object according to the specified [res].
         *
         * @return A bitmap object.
         */
        @JvmStatic
        @JvmOverloads
        fun loadAsBitmap(context: Context, res: Any, targetWidth: Int = Target.SIZE_ORIGINAL, targetHeight: Int = Target.SIZE_ORIGINAL, timeout: Long = -1, unit: TimeUnit = TimeUnit.MILLISECONDS): Bitmap? {
            // The default sizes are Glide's Target.SIZE_ORIGINAL and the default timeout is -1,
            // unlike loadGif's 10,000 ms. What -1 means is decided inside
            // ResourceLoader.loadBitmap.
            return ResourceLoader.loadBitmap(context, res, targetWidth, targetHeight, timeout, unit)
        }

        /**
         * Load resources as a [GifDrawable] object according to the specified [res].
         *
         * @return A gif drawable object.
         */
        @JvmStatic
        @JvmOverloads
        fun loadAsGif(context: Context, res: Any, targetWidth: Int = Target.SIZE_ORIGINAL, targetHeight: Int = Target.SIZE_ORIGINAL, timeout: Long = -1, unit: TimeUnit = TimeUnit.MILLISECONDS): GifDrawable? {
            // Returns a nullable GifDrawable, where loadGif returns a non-null one; both take Any
            // as the source.
            return ResourceLoader.loadGif(context, res, targetWidth, targetHeight, timeout, unit)
        }

        /**
         * Load resources as a drawable object according to the specified [res].
         *
         * @return A drawable object.
         */
        @JvmStatic
        @JvmOverloads
        fun loadAsDrawable(context: Context, res: Any, targetWidth: Int = Target.SIZE_ORIGINAL, targetHeight: Int = Target.SIZE_ORIGINAL, timeout: Long = -1, unit: TimeUnit = TimeUnit.MILLISECONDS): Drawable? {
            // Drawable variant of the same delegation. The defaults are the same as for
            // loadAsBitmap.
            return ResourceLoader.loadDrawable(context, res, targetWidth, targetHeight, timeout, unit)
        }

        /**
         * Load resources as a [File] object according to the specified [res].
         *
         * @return A file object.
         */
        @JvmStatic
        @JvmOverloads
        fun loadAsFile(context: Context, res: Any, targetWidth: Int = Target.SIZE_ORIGINAL, targetHeight: Int = Target.SIZE_ORIGINAL, timeout: Long = -1, unit: TimeUnit = TimeUnit.MILLISECONDS): File? {
            // Returns the File from ResourceLoader.loadFile. The width and height are forwarded as
            // in the other loadAs forms.
            return ResourceLoader.loadFile(context, res, targetWidth, targetHeight, timeout, unit)
        }

        /**
         * Preload resources according to the [res].
         */
        @JvmStatic
        @JvmOverloads
        fun preload(context: Context, res: Any, targetWidth: Int = Target.SIZE_ORIGINAL, targetHeight: Int = Target.SIZE_ORIGINAL) {
            // No return value and no timeout: preload only passes the source and sizes on to
            // ResourceLoader.preload.
            ResourceLoader.preload(context, res, targetWidth, targetHeight)
        }

        fun createUriWithAsset(assetName: String): Uri = UriFactory.fromAsset(assetName)!!
        /**
         * packageName and the drawable id go to UriFactory in that order. The resulting Uri can be
         * used as the source for the Uri load forms.
         */
        fun createUriWithDrawableResId(packageName: String, @DrawableRes drawableResId: Int): Uri = UriFactory.fromDrawableResId(packageName, drawableResId)!!
        /**
         * Same as the drawable form, but for a raw resource id.
         */
        fun createUriWithRawResId(packageName: String, @RawRes rawResId: Int): Uri = UriFactory.fromRawResId(packageName, rawResId)!!
        /**
         * Wraps a File as a Uri for the Uri overloads. The same !! rule applies.
         */
        fun createUriWithFile(file: File): Uri = UriFactory.fromFile(file)!!
    }
}
