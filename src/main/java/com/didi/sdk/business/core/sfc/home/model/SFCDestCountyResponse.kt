package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The answer to the destination county request. */
class SFCDestCountyResponse : BaseNetResponse()
