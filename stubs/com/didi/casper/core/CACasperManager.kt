/* Stand-in for the Casper card engine's manager (the engine, which lays out and renders the cards,
 * is not rebuilt): it keeps the newest list of cards. */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

class CACasperManager {
    private var cards: List<CACasperCardModel?> = emptyList()

    /** Keeps the list and returns it. */
    fun updateNewList(newList: List<CACasperCardModel>): List<CACasperCardModel?> {
        cards = newList
        return cards
    }

    /** Returns the list kept. */
    fun updateOldList(oldList: List<CACasperCardModel>): List<CACasperCardModel?> = cards
}
