/*
 * Binds a hot-map recommendation card in a multi-type list. Each bind shows a head icon and title,
 * reports a module-show event, and fills a nested RecyclerView with the card's recommend entries
 * through a MultiTypeAdapter. RecommendViewBinder draws each entry and passes nav info and
 * position back to the constructor callback. Tapping the card reports a click and initializes the
 * hot-map service proxy.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.api.HotMapServiceProxy
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding
import com.didi.sdk.business.core.statedetection.omega.StateDetectOmegaUtil
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class CommonHotMapRecommendViewBinder(private val mContext: Context, private val callback: (navInfo:MapServiceProvider.NavInfo?, position:Int) -> Unit)  : ItemViewBinder<StateDetectHotMapRecommendResponse.RecommendData, CommonHotMapRecommendViewBinder.ViewHolder>() {

    /**
     * One adapter and one backing list serve every holder this binder binds, and each bind
     * replaces the list contents.
     */
    private val multiTypeAdapter = MultiTypeAdapter()
    private val items = ArrayList<Any>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectHotMapRecommendResponse.RecommendData) {
        // A null or empty recommends list returns before any show event is reported or view is
        // touched.
        if (item.recommends.isNullOrEmpty()) {
            return
        }
        StateDetectOmegaUtil.reportHotMapRecommendModuleShow()

        // Registered again on every bind; the lambda passes nav info and position unchanged to
        // callback.
        multiTypeAdapter.register(StateDetectHotMapRecommendResponse.RecommendData.Recommend::class.java,RecommendViewBinder(mContext){
            ndNavInfo,ndPosition ->  callback(ndNavInfo, ndPosition)
        })

        holder.binding.ivHeadIcon.load(item.headIcon)

        holder.binding.tvTitle.text = item.title
        holder.binding.cardView.setOnClickListener {
            StateDetectOmegaUtil.reportMoreHotMapClick()
            HotMapServiceProxy.getInstance().init(mContext)
        }
        holder.binding.rvRecommend.layoutManager = KfLinearLayoutManager(mContext)
        holder.binding.rvRecommend.isFocusableInTouchMode = false
        holder.binding.rvRecommend.adapter = multiTypeAdapter

        items.clear()

        // With three recommends, indices 0 and 1 get true and index 2 gets false.
        item.recommends.forEachIndexed { index, recommend ->  //添加是否显示下方切线
            recommend.showDivider = index != item.recommends.lastIndex
        }

        items.addAll(item.recommends)
        multiTypeAdapter.items = items
        // A full refresh is needed because the same list instance was cleared and refilled.
        multiTypeAdapter.notifyDataSetChanged()
    }

    class ViewHolder(val binding: HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
