/*
 * Declares a factory that builds an IWebView from a given Android Context.
 */
package com.didi.onehybrid.api.factory

import android.content.Context
import com.didi.onehybrid.api.core.IWebView

/**
 * @description 工厂设计
 *
 */
interface IWebViewFactory {

    fun createWebView(context:Context): IWebView

}
