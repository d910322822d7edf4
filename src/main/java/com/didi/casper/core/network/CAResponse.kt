package com.didi.casper.core.network

/** A Casper network answer: the HTTP code and the body as text. */
class CAResponse(val code: Int = 0, val body: String = "")
