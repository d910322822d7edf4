package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.RecommendData.Recommend
import com.didi.sdk.business.core.statedetection.omega.StateDetectOmegaUtil
import me.drakeet.multitype.ItemViewBinder

/**
 * A row of the hot-map card: the area's hot tag and distance, a divider below when showDivider. A
 * tap reports the card click and gives the area's nav info and the row's position to [callback].
 */
class RecommendViewBinder(
    context: Context,
    private val callback: (MapServiceProvider.NavInfo?, Int) -> Unit,
) : ItemViewBinder<Recommend, RecommendViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_state_detection_item_hotmap_recommend_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: Recommend) {
        holder.text.text = listOfNotNull(item.hotTag?.text, item.distance).joinToString(" ")
        holder.divider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            StateDetectOmegaUtil.reportHotMapRecommendCardClick(item)
            callback(item.navInfo, getPosition(holder))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.recommend_text)
        val divider: View = itemView.findViewById(R.id.recommend_divider)
    }
}
