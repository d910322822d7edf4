/*
 * Renders a strong-block state-detection card in a multitype RecyclerView list: it inflates the
 * button card layout, fills the title and subtitle from a StrongInfo item, and shows a solid
 * button only when the item's button text is non-empty. Each bind reports a card-show event, and a
 * button tap opens the item's URL through Navigator with this binder's context, then reports a
 * click event.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.account

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.Navigator
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding
import com.didi.sdk.business.core.statedetection.omega.StateDetectOmegaUtil
import me.drakeet.multitype.ItemViewBinder

class DriverAccountStatusUnregisterViewBinder(private val mContext: Context) :
    ItemViewBinder<StateDetectBean.StrongInfo, DriverAccountStatusUnregisterViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectBean.StrongInfo) {
        // Runs on every bind, so a card that is rebound after scrolling is reported again.
        StateDetectOmegaUtil.reportErrorCardShow(StateDetectOmegaUtil.STRONG_BLOCK_TYPE, item.errorCode)
        val binding = holder.binding
        binding.titleView.text = item.title
        binding.subtitleView.text = item.subtitle
        // isEmpty is true for null, so a missing buttonInfo or null text hides the button.
        if (!TextUtils.isEmpty(item.buttonInfo?.text)) {
            binding.button.visibility = View.VISIBLE
            binding.button.setTextColor(binding.button.resources.getColor(R.color.white))
            binding.button.text = item.buttonInfo?.text
            binding.button.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            binding.let {
                // The listener is replaced on each bind, so a recycled view acts on its current
                // item.
                binding.button.setOnClickListener { view -> onButtonClick(item, this, view) }
            }
        } else {
            // Explicit hiding clears a button left visible by the item the holder showed before.
            binding.button.visibility = View.GONE
        }
    }

    private fun onButtonClick(strongInfo: StateDetectBean.StrongInfo, binder: DriverAccountStatusUnregisterViewBinder, view: View?) {
        strongInfo.buttonInfo?.let {
            it.url?.let { url ->
                Navigator.getInstance().open(binder.mContext, url)
            }
        }
        // The click is reported even with no URL, and null text is sent as an empty string.
        StateDetectOmegaUtil.reportErrorCardClick(StateDetectOmegaUtil.STRONG_BLOCK_TYPE, strongInfo.errorCode, strongInfo.buttonInfo?.text ?: "")
    }

    class ViewHolder(val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
