/*
 * Wraps a Glide request and its target ImageView as a no-argument function, so a caller can hold
 * the load and start it later by invoking the object.
 */
package com.didi.sdk.tools.imageloader.display

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * The shape is nullable here, so callers may build this action without one.
 */
class IntoViewAction22(val requestBuilder: RequestBuilder<*>, val errorHolder: Int,
                       val placeHolder: Int,
                       val callback: ImageLoader.DisplayCallback?,
                       val useFadeAnim: Boolean,
                       val shape: ImageLoader.Shape?,
                       val view: ImageView) : () -> Unit {
    override fun invoke() {
        intoView()
    }

    fun intoView() {
        // Glide requires into() on the main thread, and it cancels any earlier load aimed at the
        // same view.
        requestBuilder.into(view)
    }
}
