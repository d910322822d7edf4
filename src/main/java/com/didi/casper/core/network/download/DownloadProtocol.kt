/*
 * Defines a suspend-based request provider returning Result; implementers supply only request,
 * since both download overloads have default bodies.
 */
package com.didi.casper.core.network.download

import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse

interface DownloadProtocol {

    suspend fun request(req: CARequest): Result<CAResponse>

    /**
     * Default ignores url and returns a successful, empty CAResponse without any network call.
     */
    @Deprecated("这个方法已经废弃，不需要业务实现", ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse"))
    suspend fun download(url: String): Result<CAResponse> {
        return Result.success(CAResponse())
    }

    @Deprecated("这个方法已经废弃，不需要业务实现", ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse"))
    suspend fun download(req: CARequest): Result<CAResponse> {
        return Result.success(CAResponse())
    }
}
