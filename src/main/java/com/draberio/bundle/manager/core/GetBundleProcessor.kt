/*
 * Sends bundle requests to BundleLoader with an empty second argument and true. An empty bundle
 * name is rejected through the callback instead, so BundleLoader never sees it.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.util.BundleCallbacks

internal class GetBundleProcessor {

    /**
     * 获取bundle，bundleName为空时返回参数错误；
     * 否则交给BundleLoader加载
     * @param bundleName String
     * @param callback Function1<DRNBundleResult, Unit>
     */
    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        if (bundleName.isEmpty()) {
            // The MissParams result goes through BundleCallbacks.sendResult to the same callback
            // BundleLoader would otherwise receive.
            BundleCallbacks.sendResult(callback) {
                status = GetBundleStatus.MissParams.status()
                message = "bundleName是空"
            }
        } else BundleLoader.load(bundleName, "", true, callback)
    }

    /**
     * Loads the fixed "drn-base" bundle the way getBundle does, with no empty check because the
     * name is a constant.
     */
    fun getDRNBaseBundle(callback: (DRNBundleResult) -> Unit) {
        BundleLoader.load("drn-base", "", true, callback)
    }


}
