package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.melvitix.tools.utils.ViewUtils

/**
 * A title bar container padded below the status bar, so its content starts under it.
 */
class ImmersiveLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        ViewUtils.paddingTopByStatusBar(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewUtils.paddingTopByStatusBar(this)
    }
}
