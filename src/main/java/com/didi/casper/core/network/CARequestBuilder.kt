package com.didi.casper.core.network

import okhttp3.Request

object CARequestBuilder {
    fun build(request: CARequest): Request = Request.Builder().url(request.url).build()
}
