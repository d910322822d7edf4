package com.didi.sdk.business.core.dispatch.component

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/**
 * The red-envelope pop-up of a dispatch: its title and a "know" button that closes it.
 */
class EnvelopeDialogFragment(context: Context?, private val popInfo: DispatchDmcData.PopInfo?) : DialogFragment() {

    constructor() : this(null, null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(popInfo?.title)
            .setPositiveButton(R.string.hh_dispatch_know, null)
            .create()
}
