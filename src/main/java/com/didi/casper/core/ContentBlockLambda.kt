/*
 * Wraps a card-to-string function in a class whose instances can be called as that same function.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

class ContentBlockLambda(private val itemContentBlock: (CACasperCardModel?) -> String?) :
    (CACasperCardModel?) -> String? {
    /**
     * Null cards are passed to the wrapped block as they are.
     */
    override fun invoke(p1: CACasperCardModel?): String? {
        return contentOf(p1)
    }

    private fun contentOf(card: CACasperCardModel?): String? {
        return itemContentBlock.invoke(card)
    }

}
