package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.File

/**
 * The private constructor and the abstract modifier together mean no instance can ever be created,
 * and only classes nested here could extend it. Every entry point lives in the companion.
 */
abstract class ImageLoader private constructor() {

    /** 图片形状 */
    open class Shape

    companion object {

        // 以 Drawable 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int) {
            // The Drawable ladder starts with both errorPicId and startPicId. Unlike the other
            // source types, it has no form that takes only the source.
            display(fragment, imgView, drawable, errorPicId, startPicId)
        }

        /**
         * errorPicId comes before startPicId and both are Int, so swapped arguments still compile
         * and silently exchange the error and start images.
         */
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            display(fragment, imgView, drawable, errorPicId, startPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            // The nullable cacheMode, rounded and shape arguments are forwarded unchanged. A null
            // passed here is not replaced by any value at this level.
            display(fragment, imgView, drawable, errorPicId, startPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            display(fragment, imgView, drawable, errorPicId, startPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, drawable: Drawable, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            // Shape is open and has no members, so callers pass their own subclass instance. This
            // layer forwards it without inspecting it.
            display(fragment, imgView, drawable, errorPicId, startPicId, display, cacheMode, rounded, shape)
        }

        // 以 Uri 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri) {
            // The Uri, File, String and ByteArray ladders each begin with the source alone and
            // follow the same parameter order up to shape. Adding a parameter to one ladder means
            // adding the matching overload to every source type.
            display(fragment, imgView, uri)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int) {
            display(fragment, imgView, uri, errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int) {
            display(fragment, imgView, uri, errorPicId, startPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            display(fragment, imgView, uri, errorPicId, startPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            display(fragment, imgView, uri, errorPicId, startPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            display(fragment, imgView, uri, errorPicId, startPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, uri: Uri, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            display(fragment, imgView, uri, errorPicId, startPicId, display, cacheMode, rounded, shape)
        }

        // 以 File 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File) {
            display(fragment, imgView, file)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int) {
            display(fragment, imgView, file, errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int) {
            display(fragment, imgView, file, errorPicId, startPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            display(fragment, imgView, file, errorPicId, startPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            display(fragment, imgView, file, errorPicId, startPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            display(fragment, imgView, file, errorPicId, startPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, file: File, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            display(fragment, imgView, file, errorPicId, startPicId, display, cacheMode, rounded, shape)
        }

        // 以 String 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String) {
            display(fragment, imgView, url)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int) {
            display(fragment, imgView, url, errorPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int) {
            display(fragment, imgView, url, errorPicId, startPicId)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?) {
            display(fragment, imgView, url, errorPicId, startPicId, display)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?) {
            display(fragment, imgView, url, errorPicId, startPicId, display, cacheMode)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?) {
            display(fragment, imgView, url, errorPicId, startPicId, display, cacheMode, rounded)
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, url: String, errorPicId: Int, startPicId: Int, display: DisplayCallback?
        , cacheMode: CacheMode?, rounded: Boolean?, shape: Shape?) {
            display(fragment, imgView, url, errorPicId, startPicId, display, cacheMode, rounded, shape)
        }

        // 以 ByteArray 为图片资源
        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, byteArray: ByteArray) {
            // The ByteArray overloads only pass the array reference along. Nothing here reads or
            // checks its contents, so an empty array reaches display as-is.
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
                errorPicId
            )
        }

        @JvmStatic
        fun load(fragment: Fragment, imgView: ImageView, byteArray: ByteArray, errorPicId: Int, startPicId: Int) {
            display(
                fragment,
                imgView,
                byteArray,
                errorPicId,
                startPicId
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
            display(
                fragment,
                imgView,
                byteArray,
                errorPicId,
                startPicId,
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
                errorPicId,
                startPicId,
                display,
                cacheMode
            )
        }

        @JvmStatic
        fun load(
            fragment: Fragment, imgView: ImageView, byteArray: ByteArray, errorPicId: Int, startPicId: Int, display: DisplayCallback?
            , cacheMode: CacheMode?, rounded: Boolean?
        ) {
            display(
                fragment,
                imgView,
                byteArray,
                errorPicId,
                startPicId,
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
            display( fragment, imgView, byteArray, errorPicId, startPicId, display, cacheMode, rounded, shape )
        }

        /**
         * gifSource is typed Any, so the compiler accepts any object. Which source types actually
         * work is decided by loadAsGif. The result is nullable, and callers must handle a null
         * return.
         */
        @JvmStatic
        fun loadGif(context: Context, gifSource: Any): GifDrawable? {
            return loadAsGif(context, gifSource)
        }

        /**
         * The GIF ladder stops at startPicId. A callback, cache mode, rounding or shape cannot be
         * supplied through loadGif.
         */
        @JvmStatic
        fun loadGif(context: Context, gifSource: Any, errorPicId: Int): GifDrawable? {
            return loadAsGif(context, gifSource, errorPicId)
        }

        @JvmStatic
        fun loadGif(context: Context, gifSource: Any, errorPicId: Int, startPicId: Int): GifDrawable? {
            return loadAsGif(context, gifSource, errorPicId, startPicId)
        }
    }
}
