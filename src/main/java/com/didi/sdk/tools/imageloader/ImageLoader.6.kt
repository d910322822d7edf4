package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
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
 * The private constructor means no instance can be created and no class outside this one can
 * extend it. Every entry point lives in the companion object.
 */
abstract class ImageLoader private constructor() {

    /**
     * The shape of target will be masked with.
     */
    open class Shape

    companion object {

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
            // managerOf may yield null. The safe call then skips the whole body, so nothing is
            // built or posted, and neither the placeholder nor the callback is touched by this
            // call. Inside apply, this is the manager, which buildRequest receives.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                // A null useFadeAnim means fade on. The resolved flag, not the nullable argument,
                // is what both the builder and the task see.
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, url)
                // Zero is the default for both holders and is passed to the builder unchanged, so
                // both options are set even when the caller gave neither.
                builder.error(errorHolder).placeholder(placeHolder)
                // callback may be null. It goes to applyCallback as is, and is handed to the task
                // again below.
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    // Cross-fade is added only when useFade is true. The same flag also goes to
                    // the task, so the two cannot disagree.
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                // shape is passed even when null, and any handling of null lies in
                // DisplayOptions.applyShape. It is applied after the transition is set.
                DisplayOptions.applyShape(builder, shape)
                // The task is handed the configured builder together with the holders, callback,
                // fade flag and shape that were already applied to it, plus the target view. Each
                // overload posts its own task class. As Context, Fragment and View forms, they
                // are: url 1, 12, 15; uri 16, 17, 18; file 19, 20, 21; bitmap 5, 6, 7; drawable 8,
                // 9, 10; bytes 2, 3, 4; resId 11, 13, 14.
                HandlerUtils.post(
                    DisplayTask1(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Same pipeline as the Context form above, but the request manager is looked up from the
         * fragment. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, url: String, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(fragment)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, url)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask12(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Same pipeline, with the request manager looked up from the view itself. A null manager
         * makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, url: String, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, url)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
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
            // Same steps as the url form. Only the source passed to buildRequest differs.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, uri)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask16(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Fragment counterpart of the Uri form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, uri: Uri, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(fragment)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, uri)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask17(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * View counterpart of the Uri form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, uri: Uri, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, uri)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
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
            // Same steps as the url form, with the File as the source.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, file)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask19(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Fragment counterpart of the File form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, file: File, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(fragment)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, file)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask20(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * View counterpart of the File form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, file: File, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, file)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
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
            // Same steps as the url form, with the Bitmap as the source. Placeholder, error holder
            // and fade are still applied to the builder.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bitmap)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask5(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Fragment counterpart of the Bitmap form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, bitmap: Bitmap, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(fragment)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bitmap)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask6(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * View counterpart of the Bitmap form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, bitmap: Bitmap, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bitmap)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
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
            // Same steps as the url form, with the Drawable as the source. Placeholder, error
            // holder and fade are still applied to the builder.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, drawable)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask8(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Fragment counterpart of the Drawable form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, drawable: Drawable, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(fragment)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, drawable)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask9(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * View counterpart of the Drawable form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, drawable: Drawable, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, drawable)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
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
            // Same steps as the url form, with the byte array as the source.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bytes)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask2(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * Fragment counterpart of the byte-array form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, bytes: ByteArray, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(fragment)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bytes)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
                if (useFade) {
                    builder.transition(DrawableTransitionOptions().crossFade())
                }
                DisplayOptions.applyShape(builder, shape)
                HandlerUtils.post(
                    DisplayTask3(builder, errorHolder, placeHolder, callback, useFade, shape, view)
                )
            }
        }

        /**
         * View counterpart of the byte-array form. A null manager makes the call a no-op.
         */
        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, bytes: ByteArray, placeHolder: Int = 0, errorHolder: Int = 0, callback: DisplayCallback? = null, cacheMode: CacheMode? = null, useFadeAnim: Boolean? = null, shape: Shape? = null) {
            RequestHelper.managerOf(view)?.apply {
                // the default cache mode is looked up but not applied to the request
                if (cacheMode == null) {
                    Display.defaultCacheMode()
                }
                val useFade = useFadeAnim ?: true
                val builder = RequestHelper.buildRequest(this, bytes)
                builder.error(errorHolder).placeholder(placeHolder)
                DisplayOptions.applyCallback(builder, callback)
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
            // The resource form takes no holders and no callback. Both holders are fixed at 0 and
            // the callback at null, on the builder and on the task alike. Because there is no
            // cacheMode parameter to test, the default cache mode is looked up on every call.
            RequestHelper.managerOf(context)?.apply {
                // the default cache mode is looked up but not applied to the request
                Display.defaultCacheMode()
                val useFade = useFadeAnim ?: true
                // resId is an Int, so the Int overload of buildRequest is chosen. In the other
                // forms, Int arguments are only the holders.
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

        /**
         * Fragment counterpart of the resource form. It also has fixed zero holders and a null
         * callback.
         */
        @JvmStatic
        @JvmOverloads
        fun display(fragment: Fragment, view: ImageView, @RawRes resId: Int, useFadeAnim: Boolean? = null, shape: Shape? = null) {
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

        /**
         * View counterpart of the resource form. It also has fixed zero holders and a null
         * callback.
         */
        @JvmStatic
        @JvmOverloads
        fun display(view: ImageView, @RawRes resId: Int, useFadeAnim: Boolean? = null, shape: Shape? = null) {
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
            // Target.SIZE_ORIGINAL for width and height asks Glide for the resource's own
            // dimensions. The timeout of -1 and the unit are passed through unchanged, so what a
            // negative timeout means, and whether the call waits, is decided by
            // ResourceLoader.loadBitmap. res is typed Any, so no source type is checked at this
            // level. The result is nullable.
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
            // Same parameters and defaults as loadAsBitmap. A null result comes straight from
            // ResourceLoader.loadGif.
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
            // Same parameters and defaults as loadAsBitmap. A null result comes straight from
            // ResourceLoader.loadDrawable.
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
            // targetWidth and targetHeight are forwarded even though the result is a File. A null
            // result comes straight from ResourceLoader.loadFile.
            return ResourceLoader.loadFile(context, res, targetWidth, targetHeight, timeout, unit)
        }

        /**
         * Preload resources according to the [res].
         */
        @JvmStatic
        @JvmOverloads
        fun preload(context: Context, res: Any, targetWidth: Int = Target.SIZE_ORIGINAL, targetHeight: Int = Target.SIZE_ORIGINAL) {
            // Unlike the loadAs methods, this has no timeout and returns nothing, so the caller
            // cannot learn from this call whether preloading succeeded.
            ResourceLoader.preload(context, res, targetWidth, targetHeight)
        }

        fun createUriWithAsset(assetName: String): Uri = UriFactory.fromAsset(assetName)!!
        /**
         * Throws NullPointerException whenever UriFactory.fromDrawableResId returns null.
         */
        fun createUriWithDrawableResId(packageName: String, @DrawableRes drawableResId: Int): Uri = UriFactory.fromDrawableResId(packageName, drawableResId)!!
        /**
         * Throws NullPointerException whenever UriFactory.fromRawResId returns null.
         */
        fun createUriWithRawResId(packageName: String, @RawRes rawResId: Int): Uri = UriFactory.fromRawResId(packageName, rawResId)!!
        /**
         * Throws NullPointerException whenever UriFactory.fromFile returns null.
         */
        fun createUriWithFile(file: File): Uri = UriFactory.fromFile(file)!!
    }
}
