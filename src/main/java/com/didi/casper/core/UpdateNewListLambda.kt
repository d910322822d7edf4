/*
 * Captures a manager and a new card list so that updateNewList can run later in a coroutine scope.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlinx.coroutines.CoroutineScope

class UpdateNewListLambda(
    private val manager: CACasperManager,
    private val newList: List<CACasperCardModel>
) {

    /**
     * Returns the manager's nullable result unchanged.
     */
    suspend fun CoroutineScope.invokeInScope(): List<CACasperCardModel?>? {
        return manager.updateNewList(newList)
    }
}
