/*
 * Adds a fixed pixel gap above the first row and below the last row of a RecyclerView, with no
 * gaps between the inner rows. The gap size is read from the first attribute of the
 * SpaceRecyclerView styleable. The decoration added in init() works out rows from the span count
 * of a grid or staggered grid layout manager.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obtario.reader.gpen.R

class SpaceRecyclerView : RecyclerView {
    /**
     * Pixel gap; it stays 0 with the one-argument constructor, so that form adds no spacing.
     */
    private var space = 0
    private var spanCount = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SpaceRecyclerView)
        space = array.getDimensionPixelSize(0, 0)
        array.recycle()
        init()
    }

    private fun init() {
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The span count is read from the layout manager on the first offset request and
                // then cached; any other kind of layout manager counts as one column.
                if (spanCount == 0) {
                    spanCount = 1
                    val layoutManager = parent.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        spanCount = layoutManager.spanCount
                    } else if (layoutManager is StaggeredGridLayoutManager) {
                        spanCount = layoutManager.spanCount
                    }
                }
                // Space above the first row and below the last row
                if (parent.getChildAdapterPosition(view) < spanCount) {
                    outRect.top = space
                } else if (parent.adapter != null) {
                    // Last-row test: with 10 items and 3 spans, positions above 10 - 3 - 1 = 6,
                    // that is 7 to 9, get the bottom gap. A list shorter than one row only gets
                    // the top gap, because the first branch wins.
                    if (parent.getChildAdapterPosition(view) > parent.adapter!!
                            .itemCount - spanCount - 1
                    ) {
                        outRect.bottom = space
                    }
                }
            }
        })
    }
}
