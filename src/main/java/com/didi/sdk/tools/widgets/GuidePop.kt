package com.didi.sdk.tools.widgets

import android.content.Context
import android.widget.PopupWindow

/**
 * A guide pop-up that points at a view (a PopupWindow).
 */
open class GuidePop(context: Context) : PopupWindow(context)
