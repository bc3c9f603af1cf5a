package com.melvitix.reader.lib.novel.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.adapter.NovelAdapter
import com.melvitix.reader.lib.novel.model.NovelModel

/**
 * Shows the pages of a novel in a list: one page at a time flipped horizontally, or scrolled
 * vertically when config.flipType is 6. A tap in the left or right third flips a page unless the
 * click listener takes it.
 */
class NovelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val recyclerView = RecyclerView(context)
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val adapter = NovelAdapter(this)
    private val snapHelper = PagerSnapHelper()

    private var onPageChanged: ((NovelModel<*>) -> Unit)? = null
    private var onFlipEnd: ((List<NovelModel<*>>) -> Unit)? = null
    private var onTap: ((Float, Float) -> Boolean)? = null
    private var onPageSize: ((NovelConfig) -> Unit)? = null
    private var lastModel: NovelModel<*>? = null

    var config: NovelConfig = NovelConfig()
        set(value) {
            field = value
            applyConfig()
        }

    /**
     * The pages on screen, placeholders included.
     */
    val visibleModels: List<NovelModel<*>>
        get() {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first < 0 || last < 0) return emptyList()
            return (first..last).mapNotNull { adapter.data.getOrNull(it) as? NovelModel<*> }
        }

    /**
     * The page that fills most of the screen.
     */
    val currentItem: Int
        get() {
            val view = snapHelper.findSnapView(layoutManager)
            return view?.let { layoutManager.getPosition(it) } ?: layoutManager.findFirstVisibleItemPosition()
        }

    val currentModel: NovelModel<*>?
        get() = adapter.data.getOrNull(currentItem) as? NovelModel<*>

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (onTap?.invoke(e.x, e.y) == true) return true
            when {
                e.x < width / 3f -> previous()
                e.x > width * 2 / 3f -> next()
            }
            return true
        }
    })

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) onFlipped()
            }
        })
        applyConfig()
    }

    private fun applyConfig() {
        if (config.flipType == 6) {
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            snapHelper.attachToRecyclerView(null)
        } else {
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            snapHelper.attachToRecyclerView(recyclerView)
        }
        updatePageSize(width, height)
    }

    private fun updatePageSize(w: Int, h: Int) {
        config.pageWidth = w - config.paddingLeft - config.paddingRight
        config.pageHeight = h - config.paddingTop - config.paddingBottom
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePageSize(w, h)
        onPageSize?.invoke(config)
    }

    /**
     * Reports the page change, if any, and the pages now visible.
     */
    private fun onFlipped() {
        currentModel?.let {
            if (it != lastModel) {
                lastModel = it
                onPageChanged?.invoke(it)
            }
        }
        onFlipEnd?.invoke(visibleModels)
    }

    /**
     * Jumps to the item; the change is reported once the list is laid out there.
     */
    fun setCurrentItem(item: Int) {
        recyclerView.doOnNextLayout { onFlipped() }
        layoutManager.scrollToPositionWithOffset(item, 0)
    }

    fun next() {
        val item = currentItem + 1
        if (item < adapter.itemCount) recyclerView.smoothScrollToPosition(item)
    }

    fun previous() {
        val item = currentItem - 1
        if (item >= 0) recyclerView.smoothScrollToPosition(item)
    }

    /**
     * Redraws every page, e.g. after a colour change that needs no new typesetting.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    fun setOnPageChanged(listener: (NovelModel<*>) -> Unit) {
        onPageChanged = listener
    }

    fun setOnFlipEnd(listener: (List<NovelModel<*>>) -> Unit) {
        onFlipEnd = listener
    }

    /**
     * The listener gets the tap's position and returns true when it handled the tap.
     */
    fun setOnClick(listener: (Float, Float) -> Boolean) {
        onTap = listener
    }

    fun setOnSizeChanged(listener: (NovelConfig) -> Unit) {
        onPageSize = listener
    }
}
