package com.melvitix.tools.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet

/**
 * Horizontal spring container: its content can be pulled past the left and right edges and
 * springs back.
 */
class HorizontalSpringLayout : SpringFrameLayout {

    constructor(context: Context) : super(context, false)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, false)
}
