/*
 * A ConstraintLayout that calls ViewUtils.paddingTopByStatusBar on itself. When inflated from XML
 * with a positive dimension at index 0 of the TitleBar styleable, it also adds an empty child of
 * that height.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.melvitix.tools.R
import com.melvitix.tools.utils.ViewUtils

class ImmersiveLayout2 : ConstraintLayout {

    constructor(context: Context): super(context){
        ViewUtils.paddingTopByStatusBar(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        ViewUtils.paddingTopByStatusBar(this)
        if (attrs != null){
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
            // A missing attribute defaults to 0, so no spacer is added.
            val barHeight = typedArray.getDimension(0, 0f)
            typedArray.recycle()

            if (barHeight > 0){
                val view = View(context)
                // Width 0 with start and end constraints means match-constraints, so the spacer
                // spans the full width and is centered vertically.
                view.layoutParams = LayoutParams(0, barHeight.toInt()).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                }
                addView(view)
            }
        }
    }

}
