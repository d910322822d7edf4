package com.didi.sdk.business.core.msg.api.config

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A card of the message center's list, as an ICardFactory makes it.
 */
abstract class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
