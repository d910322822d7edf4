package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import java.io.File

/**
 * Glide's request manager of a host, and the request of a source.
 */
object RequestHelper {

    /** Null when the host is gone: a destroyed activity, or a fragment that is not attached. */
    fun managerOf(context: Context): RequestManager? = alive { Glide.with(context) }

    fun managerOf(fragment: Fragment): RequestManager? =
        if (fragment.context == null) null else alive { Glide.with(fragment) }

    fun managerOf(view: ImageView): RequestManager? = alive { Glide.with(view) }

    // Glide refuses a destroyed activity with IllegalArgumentException
    private inline fun alive(with: () -> RequestManager): RequestManager? =
        try {
            with()
        } catch (e: IllegalArgumentException) {
            null
        }

    fun buildRequest(manager: RequestManager, url: String): RequestBuilder<Drawable> = manager.load(url)

    fun buildRequest(manager: RequestManager, uri: Uri): RequestBuilder<Drawable> = manager.load(uri)

    fun buildRequest(manager: RequestManager, file: File): RequestBuilder<Drawable> = manager.load(file)

    fun buildRequest(manager: RequestManager, bitmap: Bitmap): RequestBuilder<Drawable> = manager.load(bitmap)

    fun buildRequest(manager: RequestManager, drawable: Drawable): RequestBuilder<Drawable> = manager.load(drawable)

    fun buildRequest(manager: RequestManager, bytes: ByteArray): RequestBuilder<Drawable> = manager.load(bytes)

    fun buildRequest(manager: RequestManager, resId: Int): RequestBuilder<Drawable> = manager.load(resId)
}
