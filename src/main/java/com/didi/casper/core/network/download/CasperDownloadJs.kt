/*
 * Downloads a URL synchronously through a shared OkHttp client, returning exceptions from
 * building, calling or converting as a failed Result and logging start, success and failure.
 */
package com.didi.casper.core.network.download

import com.didi.casper.core.base.protocol.CasperLog
import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CARequestBuilder
import com.didi.casper.core.network.CAResponse
import com.didi.casper.core.network.CAResponseConverter
import okhttp3.OkHttpClient

/**
 * Declared var, so it can be replaced; each download reads it when called.
 */
var caCasperOkHttpClient = OkHttpClient()

internal fun download(url:String):Result<CAResponse>{
    val result = runCatching {
        CasperLog.log("casperDownloadJS::download:: 开始下载 url: $url")
        val request = CARequest()
        request.download(url)
        val okRequest = CARequestBuilder.build(request)
        // execute() blocks the calling thread.
        return@runCatching CAResponseConverter.convert(caCasperOkHttpClient.newCall(okRequest).execute())
    }
    if (result.isSuccess) {
        CasperLog.log("casperDownloadJS::download:: 完成下载 url: $url")
    }
    if (result.exceptionOrNull() != null) {
        CasperLog.log("casperDownloadJS::download:: 下载失败 url: $url")
    }
    return result
}
