/*
 * Binds privilege child items into RecyclerView rows through a multitype item binder:
 * onCreateViewHolder inflates the view-binding layout and wraps it in the nested ViewHolder, and
 * onBindViewHolder fills the row's texts and click handling. A tap first reports the item to the
 * constructor callback, then opens its jump URL through Navigator.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.HhHomeLayoutPrivilegeChildCommonItemBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.PrivilegeData
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils

import me.drakeet.multitype.ItemViewBinder

class PrivilegeCommonChildViewHolder(private val clickCallback: (PrivilegeData.PrivilegeChildItem) -> Unit)
    : ItemViewBinder<PrivilegeData.PrivilegeChildItem, PrivilegeCommonChildViewHolder.ViewHolder>() {

    companion object {
        /**
         * Resolved once, when the companion is first initialized, and shared by every bind.
         */
        private val HIGHLIGHT_COLOR = ResourceUtils.getColor(R.color.color_FA6528)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhHomeLayoutPrivilegeChildCommonItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeData.PrivilegeChildItem) {
        holder.binding.title.text = item.title
        // Name and subtitle get the same highlighting call, while title is set as plain text.
        holder.binding.name.text =
            StringUtils.highlightText(item.name, 24, HIGHLIGHT_COLOR, true)
        holder.binding.subtitle.text =
            StringUtils.highlightText(item.subtitle, 24, HIGHLIGHT_COLOR, true)
        // Each bind replaces the listener, so a recycled row captures its current item.
        holder.binding.root.setOnClickListener {
            // Runs before the URL check, so the callback fires even for items without a jump
            // target.
            clickCallback.invoke(item)
            // Only navigate when the item carries a jump target
            if (!StringUtils.isEmpty(item.jumpUrl)) {
                Navigator.getInstance().navigate(holder.itemView.context, item.jumpUrl ?: "")
            }
        }
    }

    class ViewHolder(val binding: HhHomeLayoutPrivilegeChildCommonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
