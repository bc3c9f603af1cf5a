package com.melvitix.tools.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.base.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Pages of BaseMultipleViewHolders in a ViewPager2, turned every delay ms between start and stop.
 * The setters return the banner so calls can be chained; callbacks are read when they fire.
 */
class Banner : FrameLayout {

    private val viewPager = ViewPager2(context)
    private val adapter = object : BaseMultipleRecyclerViewAdapter(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            super.onCreateViewHolder(parent, viewType).apply {
                // ViewPager2 requires every page to fill it.
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
    }

    private var interval = 3000L
    private var job: Job? = null

    private var itemClicked: ((View, BaseMultipleViewHolder<*, *>, Int) -> Unit)? = null
    private var pageSelected: ((Int) -> Unit)? = null
    private var pageScrolled: ((Int, Float, Int) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // Pages shrink a little as they leave the middle.
        viewPager.setPageTransformer(BannerTransformer::transformScaled)
        viewPager.adapter = adapter
        adapter.setOnItemClick { view, holder, position -> itemClicked?.invoke(view, holder, position) }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageSelected?.invoke(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
            }
        })
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows the pages, starting at startPage (kept within the pages).
     */
    fun set(list: List<BaseMultipleViewHolder<*, *>>, startPage: Int = 0): Banner {
        adapter.set(list)
        if (list.isNotEmpty()) {
            viewPager.setCurrentItem(startPage.coerceIn(0, list.size - 1), false)
        }
        return this
    }

    /**
     * Time each page stays before the next, in ms.
     */
    fun delay(ms: Long): Banner {
        interval = ms
        return this
    }

    fun onItemClicked(block: (View, BaseMultipleViewHolder<*, *>, Int) -> Unit): Banner {
        itemClicked = block
        return this
    }

    fun onPageSelected(block: (Int) -> Unit): Banner {
        pageSelected = block
        return this
    }

    fun onPageScrolled(block: (Int, Float, Int) -> Unit): Banner {
        pageScrolled = block
        return this
    }

    /**
     * Turns the pages in scope until stop or until scope ends; a second start replaces the first.
     * After the last page it jumps back to the first.
     */
    fun start(scope: CoroutineScope) {
        stop()
        job = scope.launch {
            while (isActive) {
                kotlinx.coroutines.delay(interval)
                val count = adapter.itemCount
                // A page the user is dragging is left alone.
                if (count > 1 && viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    val next = (viewPager.currentItem + 1) % count
                    viewPager.setCurrentItem(next, next != 0)
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
