package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.widget.ImageView
import com.didi.sdk.tools.imageloader.ImageLoader

/** Shows the image at [url] (nothing for null) through ImageLoader. */
fun ImageView.load(url: String?) {
    ImageLoader.load(this, url)
}
