package com.melvitix.tools.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * Vertical spring container with pull-to-refresh and pull-up-to-load-more. Pulling down past the
 * header's height and letting go calls onRefresh, pulling up as far calls onLoadMore; each only
 * while enabled. The setters return the layout so calls can be chained.
 */
class SpringLayout : SpringFrameLayout {

    private var refreshEnabled = false
    private var loadMoreEnabled = false
    private var onRefresh: (() -> Unit)? = null
    private var onLoadMore: (() -> Unit)? = null
    private var onOutOfBounds: ((Float) -> Unit)? = null
    private var header: View? = null

    constructor(context: Context) : super(context, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, true)

    /**
     * Pulled distance that refreshes or loads more on release.
     */
    private val threshold: Float
        get() = header?.height?.takeIf { it > 0 }?.toFloat() ?: (DEFAULT_THRESHOLD_DP * resources.displayMetrics.density)

    fun setRefreshEnabled(enabled: Boolean): SpringLayout {
        refreshEnabled = enabled
        if (enabled && header == null) {
            header = SpringConst.refreshViewCreator?.invoke(context)?.also {
                it.visibility = View.INVISIBLE
                addView(it, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            }
        }
        onOffsetChanged(offset)
        return this
    }

    fun setLoadMoreEnabled(enabled: Boolean): SpringLayout {
        loadMoreEnabled = enabled
        return this
    }

    fun setOnRefresh(block: () -> Unit): SpringLayout {
        onRefresh = block
        return this
    }

    fun setOnLoadMore(block: () -> Unit): SpringLayout {
        onLoadMore = block
        return this
    }

    /**
     * block gets the content's offset whenever it moves: positive pulled down, negative pulled up.
     */
    fun setOnOutOfBounds(block: (Float) -> Unit): SpringLayout {
        onOutOfBounds = block
        return this
    }

    /**
     * Ends the header's refreshing state and takes the content home.
     */
    fun finishRefresh() {
        (header as? SpringRefreshView)?.onFinish()
        springBack()
    }

    override fun isContent(child: View): Boolean = child !== header

    override fun onOffsetChanged(offset: Float) {
        header?.let {
            val shown = refreshEnabled && offset > 0
            it.visibility = if (shown) View.VISIBLE else View.INVISIBLE
            // The header hangs just above the content's top edge.
            it.translationY = offset - it.height
            if (offset == 0f) {
                (it as? SpringRefreshView)?.onFinish()
            } else if (shown) {
                (it as? SpringRefreshView)?.onPull(offset / threshold)
            }
        }
        onOutOfBounds?.invoke(offset)
    }

    override fun onRelease(offset: Float) {
        if (refreshEnabled && offset >= threshold) {
            (header as? SpringRefreshView)?.onRefreshing()
            onRefresh?.invoke()
        } else if (loadMoreEnabled && -offset >= threshold) {
            onLoadMore?.invoke()
        }
    }

    private companion object {
        const val DEFAULT_THRESHOLD_DP = 64f
    }
}
