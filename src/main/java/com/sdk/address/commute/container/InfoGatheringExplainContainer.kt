/*
 * Appends a fixed explanation layout to the commute screen's LinearLayout, after the base
 * container's own view setup.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract.ICommuteActivity
import com.sdk.poibase.AddressParam

class InfoGatheringExplainContainer(
        hostActivity: ICommuteActivity) : BaseCommuteContainer(hostActivity) {

    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)

        // With a non-null parent and no attachToRoot flag, inflate attaches the views to parent
        // itself.
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}
