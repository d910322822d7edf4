package com.didi.casper.core.network

import okhttp3.Response

object CAResponseConverter {
    /** Reads the answer's code and body, and closes it. */
    fun convert(response: Response): CAResponse = response.use { CAResponse(it.code, it.body?.string().orEmpty()) }
}
