package com.didi.casper.core.business.model

import org.json.JSONObject

/** A card as the server describes it: its JSON. */
class CACasperCardModel(val data: JSONObject)
