/*
 * Inflates a retry layout into itself and toggles between its error and loading panels.
 */
package com.didi.casper.core.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.didi.casper.core.R

class CADialogErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
)
    : FrameLayout(context, attrs) {

    /**
     * Must precede the view fields: initializers run in order, and findViewById needs inflated
     * children.
     */
    init {
        inflate(context, R.layout.ca_layout_dialog_retry_half, this@CADialogErrorView)
    }

    private val errorView: View = findViewById(R.id.error_view)
    private val loadingView: View = findViewById(R.id.loading_view)

    private val closeDialogView: View = findViewById(R.id.close_dialog_view)

    /**
     * INVISIBLE keeps the hidden panel's space, so the layout does not shift when toggling.
     */
    fun showErrView() {
        errorView.visibility = VISIBLE
        loadingView.visibility = INVISIBLE
    }

    fun showLoading() {
        errorView.visibility = INVISIBLE
        loadingView.visibility = VISIBLE
    }

    fun setCloseDialogViewClickListener(listener: OnClickListener) {
        closeDialogView.setOnClickListener(listener)
    }

}
