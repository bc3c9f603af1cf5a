package com.melvitix.reader.lib.comic.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

import com.melvitix.reader.lib.comic.adapter.ComicAdapter
import com.melvitix.reader.lib.comic.bean.ComicChapter
import com.melvitix.reader.lib.comic.bean.ComicPage
import com.melvitix.reader.lib.comic.model.ComicImageModel
import com.melvitix.reader.lib.comic.model.ComicModel

/**
 * A vertical strip of the loaded chapters' pages, kept in chapter order. The host loads chapters
 * with addChapter and hears of page and chapter changes, of taps, and of drags past the top or
 * bottom edge.
 */
class ComicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private class LoadedChapter(val chapter: ComicChapter, val models: List<ComicModel<*>>)

    private val comicAdapter = ComicAdapter(context)
    private val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    private val chapters = mutableListOf<LoadedChapter>()

    private var loadChapter: ((ComicChapter, List<ComicModel<*>>) -> List<ComicModel<*>>)? = null
    private var prevLoadChapter: ((Int, Boolean) -> Unit)? = null
    private var pageChanged: ((ComicPage) -> Unit)? = null
    private var chapterChanged: ((Int) -> Unit)? = null
    private var onTopListener: (() -> Unit)? = null
    private var onBottomListener: (() -> Unit)? = null
    private var touchEvent: ((MotionEvent?) -> Boolean)? = null
    private var click: ((Float, Float) -> Boolean)? = null

    private var currentModel: ComicModel<*>? = null
    private var currentChapter = NO_POSITION

    private var downY = 0f
    // 1 after a drag towards the bottom, -1 towards the top, 0 for none.
    private var dragDirection = 0

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = click?.invoke(e.x, e.y) ?: false
    })

    init {
        layoutManager = manager
        itemAnimator = null
        setAdapter(comicAdapter)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dispatchCurrent()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Only a user's drag that ends at an edge counts, not a jump made in code.
                    if (dragDirection > 0 && !canScrollVertically(1)) onBottomListener?.invoke()
                    else if (dragDirection < 0 && !canScrollVertically(-1)) onTopListener?.invoke()
                    dragDirection = 0
                }
            }
        })
    }

    override fun getAdapter(): ComicAdapter = comicAdapter

    fun setOnLoadChapter(listener: (chapter: ComicChapter, models: List<ComicModel<*>>) -> List<ComicModel<*>>) {
        loadChapter = listener
    }

    fun setOnPrevLoadChapter(listener: (position: Int, haveChanged: Boolean) -> Unit) {
        prevLoadChapter = listener
    }

    fun setOnPageChanged(listener: (ComicPage) -> Unit) {
        pageChanged = listener
    }

    fun setOnChapterChanged(listener: (Int) -> Unit) {
        chapterChanged = listener
    }

    fun setOnTop(listener: () -> Unit) {
        onTopListener = listener
    }

    fun setOnBottom(listener: () -> Unit) {
        onBottomListener = listener
    }

    /**
     * Sees every touch first; returning true keeps it from the pages.
     */
    fun setOnTouchEvent(listener: (MotionEvent?) -> Boolean) {
        touchEvent = listener
    }

    /**
     * A single tap at (x, y) in this view.
     */
    fun setOnClick(listener: (x: Float, y: Float) -> Boolean) {
        click = listener
    }

    /**
     * The page in the middle of the view; at the top or bottom edge, the first or last page in
     * sight.
     */
    fun getCurrentModel(): ComicModel<*>? = comicAdapter.data.getOrNull(currentPosition())

    /**
     * Scrolls to page pagePosition of the chapter at chapterPosition. Returns false when that
     * chapter is not loaded.
     */
    fun goToChapter(chapterPosition: Int, pagePosition: Int = 0): Boolean {
        val index = chapters.indexOfFirst { it.chapter.position == chapterPosition }
        if (index < 0) return false
        val size = chapters[index].models.size
        manager.scrollToPositionWithOffset(startOf(index) + pagePosition.coerceIn(0, maxOf(size - 1, 0)), 0)
        return true
    }

    /**
     * Shows chapter's pages in chapter order, replacing the chapter if it is loaded already. A
     * chapter next to none of the loaded ones starts the strip anew. pagePosition >= 0 jumps to
     * that page; -1 keeps the page in sight, or scrolls smoothly on when the chapter follows the
     * bottom the reader stands at. The chapter goes in once the caller's turn on the main thread
     * ends, so the host may record it after this call and still see it in its load callback.
     */
    fun addChapter(chapter: ComicChapter, pagePosition: Int) {
        post { insertChapter(chapter, pagePosition) }
    }

    private fun insertChapter(chapter: ComicChapter, pagePosition: Int) {
        val pages = chapter.images.mapIndexed { i, image ->
            ComicImageModel(ComicPage(chapter.title, chapter.position, chapter.count, i, chapter.images.size, image))
        }
        val models = loadChapter?.invoke(chapter, pages) ?: pages
        val loaded = LoadedChapter(chapter, models.toList())
        val data = comicAdapter.data

        val restart = chapters.none { abs(it.chapter.position - chapter.position) <= 1 }
        if (restart) {
            chapters.clear()
            data.clear()
            currentModel = null
            currentChapter = NO_POSITION
            comicAdapter.notifyDataSetChanged()
        }

        val existing = chapters.indexOfFirst { it.chapter.position == chapter.position }
        val index = if (existing >= 0) existing
        else chapters.indexOfFirst { it.chapter.position > chapter.position }.let { if (it < 0) chapters.size else it }
        val start = startOf(index)
        val removed = if (existing >= 0) chapters[existing].models.size else 0

        // Rows above the one in sight move it down by the count they add; it is put back.
        val first = if (restart) NO_POSITION else manager.findFirstVisibleItemPosition()
        val firstTop = if (first == NO_POSITION) 0 else manager.findViewByPosition(first)?.top ?: 0
        val keepPlace = pagePosition < 0 && first != NO_POSITION && start + removed <= first
        // A chapter added after the last one while the reader is at the bottom slides into sight.
        val slideIn = pagePosition < 0 && first != NO_POSITION && existing < 0 && index == chapters.size &&
                !canScrollVertically(1)

        if (existing >= 0) {
            chapters[existing] = loaded
            repeat(removed) { data.removeAt(start) }
            comicAdapter.notifyItemRangeRemoved(start, removed)
        } else {
            chapters.add(index, loaded)
        }
        data.addAll(start, loaded.models)
        comicAdapter.notifyItemRangeInserted(start, loaded.models.size)

        if (pagePosition >= 0 && loaded.models.isNotEmpty()) {
            manager.scrollToPositionWithOffset(start + pagePosition.coerceIn(0, loaded.models.size - 1), 0)
        } else if (keepPlace) {
            manager.scrollToPositionWithOffset(first + loaded.models.size - removed, firstTop)
        } else if (slideIn && loaded.models.isNotEmpty()) {
            smoothScrollToPosition(start)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Rows stand at their new positions only after layout, so a jump or an added chapter is
        // reported from here.
        dispatchCurrent()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (touchEvent?.invoke(ev) == true) return true
        ev?.let {
            gestureDetector.onTouchEvent(it)
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = it.y
                    dragDirection = 0
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    if (it.y < downY) dragDirection = 1 else if (it.y > downY) dragDirection = -1
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun startOf(chapterIndex: Int): Int {
        var start = 0
        for (i in 0 until chapterIndex) start += chapters[i].models.size
        return start
    }

    private fun currentPosition(): Int {
        val data = comicAdapter.data
        if (data.isEmpty()) return NO_POSITION
        val first = manager.findFirstVisibleItemPosition()
        if (first == NO_POSITION) return NO_POSITION
        if (!canScrollVertically(-1)) return first
        if (!canScrollVertically(1)) return manager.findLastVisibleItemPosition()
        val child = findChildViewUnder(width / 2f, height / 2f) ?: return first
        val position = getChildAdapterPosition(child)
        return if (position == NO_POSITION) first else position
    }

    /**
     * Reports a new current page, and a new current chapter together with a request for the
     * chapter before it when that one is not loaded.
     */
    private fun dispatchCurrent() {
        val model = getCurrentModel() ?: return
        if (model === currentModel) return
        currentModel = model
        val chapterPosition = model.page.chapterPosition
        if (chapterPosition != currentChapter) {
            val haveChanged = currentChapter != NO_POSITION
            currentChapter = chapterPosition
            chapterChanged?.invoke(chapterPosition)
            val prev = chapterPosition - 1
            if (prev >= 0 && chapters.none { it.chapter.position == prev }) {
                prevLoadChapter?.invoke(prev, haveChanged)
            }
        }
        pageChanged?.invoke(model.page)
    }
}
