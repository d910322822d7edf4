/*
 * Declares a chainable loader for map marker icons: with, defIcon and loadListener return the
 * loader, then loadIcon fetches a sized URL, and destroy stops loading.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context

interface IMarkerIconLoader {

    /**
     * 加载提供的Url
     */
    fun loadIcon(url: String, width: Int, height: Int)

    /**
     * 使用默认的图片
     */
    fun defIcon(iconResId: Int): IMarkerIconLoader

    /**
     * 使用当前上下文
     */
    fun with(context: Context?): IMarkerIconLoader

    /**
     * 使用加载成功监听
     */
    fun loadListener(loaderListener: OnMarkerIconLoaderListener?): IMarkerIconLoader

    /**
     * 销毁加载
     */
    fun destroy()
}
