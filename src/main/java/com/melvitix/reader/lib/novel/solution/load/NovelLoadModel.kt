package com.melvitix.reader.lib.novel.solution.load

import androidx.viewbinding.ViewBinding

import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.reader.lib.novel.model.NovelModel

/**
 * The "previous/next chapter" placeholder NovelLoadManager puts around a chapter. Its page carries
 * the neighbouring page's chapter, and reload() asks the callback for the chapter next to it.
 */
abstract class NovelLoadModel<VB : ViewBinding> : NovelModel<VB>(NovelPage(mutableListOf(), 0f)) {

    var isEnabled: Boolean = true
    var tag: String = ""
    var callback: ((NovelLoadModel<*>, Int) -> Unit)? = null

    /**
     * True from reload() until the chapter is added or loadFailed() is called, so a placeholder
     * that stays visible asks only once.
     */
    var isLoading: Boolean = false
        private set

    /**
     * Chapter position this placeholder stands for.
     */
    val chapterPosition: Int
        get() = if (tag == NovelLoadManager.TAG_FIRST) page.chapterPosition - 1 else page.chapterPosition + 1

    fun reload() {
        if (isEnabled && !isLoading) {
            isLoading = true
            callback?.invoke(this, chapterPosition)
        }
    }

    fun loadFailed() {
        isLoading = false
    }
}
