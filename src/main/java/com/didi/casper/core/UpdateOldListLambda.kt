/*
 * Captures a manager and an old card list so that updateOldList can run later in a coroutine
 * scope.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlinx.coroutines.CoroutineScope

class UpdateOldListLambda(
    private val manager: CACasperManager,
    private val oldList: List<CACasperCardModel>
) {

    /**
     * Returns the manager's nullable result unchanged.
     */
    suspend fun CoroutineScope.invokeInScope(): List<CACasperCardModel?>? {
        return manager.updateOldList(oldList)
    }
}
