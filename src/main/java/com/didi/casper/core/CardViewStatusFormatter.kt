/*
 * Builds a status string from a card's name and whether it has a view.
 */
package com.didi.casper.core

import com.didi.casper.core.base.protocol.CACasperCardProtocol

object CardViewStatusFormatter {
    fun formatViewStatus(protocol: CACasperCardProtocol?): String =
        "${protocol?.cardName()} view is not null: ${protocol?.cardView() != null}"
}
