/*
 * Holds compile-time string constants in one object: the parts of the drn deep-link scheme,
 * camelCase timing marks, snake_case event names, and readable Chinese labels. Nothing here is
 * computed, so callers compare or build strings against these exact values.
 */
package com.didi.drn.util

object Const {

    const val SCHEME_DRN_HOST = "router"
    const val PAGE_FCP_NAME = "page_fcp"
    const val PAGE_QUIT_NAME = "drn_page_quit"
    const val PAGE_VIEW_NAME = "pageView"
    const val BUNDLE_LOAD_BIZ_NAME = "drn_bundle_load_biz"
    const val BUNDLE_LOAD_BASE_NAME = "drn_bundle_load_base"
    const val BUNDLE_DOWNLOAD_BASE_NAME = "drn_bundle_download_base"
    const val BUNDLE_DOWNLOAD_BIZ_NAME = "drn_bundle_download_biz"
    const val BUNDLE_FETCH_BIZ_NAME = "drn_bundle_fetch_biz"
    const val PAGE_FCP = "FCP"

    /**
     * Start and end marks come in matching pairs, such as bizBundleLoadStart with
     * bizBundleLoadEnd, so each step is bracketed by two constants.
     */
    const val OPEN_PAGE_START = "openPageStart"
    const val TRACK_END = "end"
    const val RENDER_FINISH = "renderFinish"
    const val RENDER_START = "renderStart"
    const val GET_ENGINE_START = "getEngineStart"
    const val GET_ENGINE_END = "getEngineEnd"
    const val BIZ_BUNDLE_REQUEST_START = "bizBundleRequestStart"
    const val BIZ_BUNDLE_REQUEST_END = "bizBundleRequestEnd"
    /**
     * From here the values are display labels containing spaces and Chinese text, not identifiers.
     */
    const val BUNDLE_DOWNLOAD_BIZ = "Biz Bundle 下载"
    const val BUNDLE_FETCH_BIZ = "Biz Bundle 下载"
    const val BIZ_BUNDLE_LOAD_START = "bizBundleLoadStart"
    const val BIZ_BUNDLE_LOAD_END = "bizBundleLoadEnd"
    const val BASE_BUNDLE_LOAD_START = "baseBundleLoadStart"
    const val BASE_BUNDLE_LOAD_END = "baseBundleLoadEnd"
    const val BUNDLE_LOAD_BIZ = "Biz Bundle 加载"
    const val BUNDLE_LOAD_BASE = "Base Bundle 加载"
    const val BUNDLE_DOWNLOAD_BASE = "Base Bundle 下载"
    const val FCP = "FCP"
    const val PAGE_VIEW = "页面访问"
    const val PAGE_QUIT = "页面退出"

    const val CONST_IS_FATAL = "isFatal"
    /**
     * The prefix uses a hyphen while the name uses an underscore, so they match different strings.
     */
    const val CONST_BASE_BUNDLE_PREFIX = "drn-base"
    const val CONST_BASE_BUNDLE_NAME = "drn_base"

    const val SCHEME_DRN = "drn"
    /**
     * SCHEME_DRN_PATH is a prefix of this path, so a startsWith check on "/page" also matches
     * fragment paths and this one must be tested first.
     */
    const val SCHEME_DRN_FRAGMENT_PATH = "/page/fragment"
    const val SCHEME_DRN_PATH = "/page"
}
