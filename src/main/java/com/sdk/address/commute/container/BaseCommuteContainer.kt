package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.commute.ICommuteItemContract.ICommuteActivity
import com.sdk.poibase.AddressParam

/**
 * A block of the commute page, in the page that hosts it; a block adds its views to the parent
 * it is handed.
 */
open class BaseCommuteContainer(protected val hostActivity: ICommuteActivity) {

    /** Adds nothing; a block adds its own views. */
    open fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
    }
}
