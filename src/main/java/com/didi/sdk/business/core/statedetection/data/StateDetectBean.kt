package com.didi.sdk.business.core.statedetection.data

/**
 * What the listening page's state detection finds. StrongInfo is a blocking error: its code, texts
 * and the button that opens where to fix it.
 */
class StateDetectBean {

    class StrongInfo(
        val errorCode: Int = 0,
        val title: String? = null,
        val subtitle: String? = null,
        val buttonInfo: ButtonInfo? = null,
    )

    class ButtonInfo(val text: String? = null, val url: String? = null)
}
