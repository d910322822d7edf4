/*
 * Lets implementers supply a dialog container; by default none (null) is supplied.
 */
package com.didi.casper.core.dialog

import androidx.constraintlayout.widget.ConstraintLayout

interface CACasperDialogContainerViewDelegate {
    fun createDialogContainer(): ConstraintLayout? = null
}
