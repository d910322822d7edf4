package com.didi.casper.core.business.model

import org.json.JSONArray

object CardModelParser {

    /** A model for each JSON object of the array, in order; other entries are skipped. */
    fun parse(cards: JSONArray): List<CACasperCardModel> =
        (0 until cards.length()).mapNotNull { index -> cards.optJSONObject(index)?.let { CACasperCardModel(it) } }
}
