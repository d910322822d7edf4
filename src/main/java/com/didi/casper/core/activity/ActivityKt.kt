/*
 * Fetches the activity navigation handler from ServiceRegistry; a missing or mismatched service
 * yields null.
 */
package com.didi.casper.core.activity

import com.didi.casper.core.registry.ServiceRegistry

fun getCasperActivityNavigation(): CACasperActivityNavigationHandlerProtocol? =
    ServiceRegistry.getService(
        CACasperActivityNavigationHandlerProtocol::class.java
    ) as? CACasperActivityNavigationHandlerProtocol
