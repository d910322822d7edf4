/*
 * Reflectively instantiates the class as a CARenderEngineProtocolV2; thrown exceptions are logged,
 * while a null class or mismatched type just yields null.
 */
package com.didi.casper.core.render

import com.didi.casper.core.base.protocol.CasperLog

fun Class<*>?.newRenderEngineV2Instance(): CARenderEngineProtocolV2? {
    return runCatching { this?.newInstance() as? CARenderEngineProtocolV2 }
        .onFailure {
            CasperLog.log(it)
        }.getOrDefault(null)
}
