/*
 * Callback for a named module's load outcome; either method may receive a null result.
 */
package com.didi.sdk.foundation.drn.container

import com.didi.drn.business.delegate.LoadResult

interface DrnLoadCallback {
    val moduleName: String

    fun onLoadSuccess(result: LoadResult?)

    /**
     * 加载错误
     * @param result
     */
    fun onLoadError(result: LoadResult?)

}
