/*
 * Reflectively instantiates the class as a CARenderEngineProtocol; thrown exceptions are logged,
 * while a null class or mismatched type just yields null.
 */
package com.didi.casper.core.render

import com.didi.casper.core.base.protocol.CasperLog

fun Class<*>?.newRenderEngineInstance(): CARenderEngineProtocol? {
    return runCatching { this?.newInstance() as? CARenderEngineProtocol }
        .onFailure {
            CasperLog.log(it)
        }.getOrDefault(null)
}
