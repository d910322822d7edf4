package com.didi.casper.core.network

/** A Casper network request: a GET of url. */
class CARequest {
    var url: String = ""
        private set

    fun download(url: String) {
        this.url = url
    }
}
