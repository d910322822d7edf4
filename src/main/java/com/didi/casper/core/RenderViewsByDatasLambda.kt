/*
 * Holds a JSON array and parses it into card models when run inside a coroutine scope.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.business.model.CardModelParser
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

class RenderViewsByDatasLambda(private val jsonArray: JSONArray) {

     /**
      * Needs a CoroutineScope receiver; parsing happens only on the call, not at construction.
      */
     suspend fun CoroutineScope.invokeInScope(): List<CACasperCardModel> {
        return CardModelParser.parse(jsonArray)
    }
}
