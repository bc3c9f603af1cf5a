/*
 * Keeps a placeholder load item at each end of the adapter's page list while a neighbouring
 * chapter exists. A TAG_FIRST item goes before the first page when chapterPosition is above 0, and
 * a TAG_LAST item goes after the last page when it is below chapterCount - 1. onModelSet replaces
 * the whole list; onModelAdd prepends or appends a chapter, replacing the old placeholder at that
 * end and restoring the view. onFlipEnd reloads the first visible placeholder.
 */
package com.melvitix.reader.lib.novel.solution.load

import androidx.recyclerview.widget.LinearLayoutManager

import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.adapter.NovelAdapter
import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.reader.lib.novel.model.NovelModel
import com.melvitix.reader.lib.novel.view.NovelView
import com.melvitix.reader.tools.base.BaseMultipleModel

class NovelLoadManager(private val novelView: NovelView, private val createLoadModel: () -> NovelLoadModel<*>, private val callback: (NovelLoadModel<*>, Int) -> Unit) {

    companion object {
        const val TAG_FIRST = "first"
        const val TAG_LAST = "last"
    }

    val config: NovelConfig get() = novelView.config
    val layoutManager: LinearLayoutManager get() = novelView.layoutManager
    val adapter: NovelAdapter get() = novelView.adapter


    /**
     * Returns the first visible placeholder or null; its tag says which end the reader is viewing.
     */
    private fun getLoadModel(visibleModels: List<NovelModel<*>>): NovelLoadModel<*>? {
        visibleModels.forEach {
            if (it is NovelLoadModel<*>) {
                return it
            }
        }
        return null
    }

    /**
     * position indexes into models, so it shifts by one when a leading placeholder is inserted and
     * the same page stays current.
     */
    fun onModelSet(models: List<NovelModel<*>>, position: Int) {
        var position = position
        val resultModels = mutableListOf<BaseMultipleModel<*, *>>()
        resultModels.addAll(models)
        models.firstOrNull()?.let { model ->
            model.page?.let { page ->
                if (page.chapterPosition > 0) {
                    val loadModel = createLoadModel()
                    initModel(loadModel, TAG_FIRST, page)
                    resultModels.add(0, loadModel)
                    position += 1
                }
            }
        }
        models.lastOrNull()?.let { model ->
            model.page?.let { page ->
                if (page.chapterPosition < page.chapterCount - 1) {
                    val loadModel = createLoadModel()
                    initModel(loadModel, TAG_LAST, page)
                    resultModels.add(loadModel)
                }
            }
        }
        adapter.set(resultModels) {
            novelView.setCurrentItem(position)
        }
    }

    fun onModelAdd(position: Int, models: List<NovelModel<*>>) {
        //判断当前界面可见资源
        val loadModel = getLoadModel(novelView.visibleModels)
        val resultModels = mutableListOf<BaseMultipleModel<*, *>>()
        resultModels.addAll(models)

        var scrollOffset: Int? = null
        var newIndex: Int? = null
        if (position == 0) {
            //上一章
            val model = adapter.data.firstOrNull()
            if (model is NovelLoadModel<*>) {
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // An offset is used only when the old leading placeholder is the last visible
                // item, so the reader sees nothing but it; otherwise scrollOffset stays null.
                if (lastVisiblePosition >= 0 && lastVisiblePosition < adapter.data.size && adapter.data[lastVisiblePosition] == model) {
                    scrollOffset = config.pageHeight //加载项可见时以页面高度作为偏移
                }
                model.isEnabled = false
                adapter.del(0)
                scrollOffset?.let { offset ->
                    //加上首行行间距与页面额外行间距
                    adapter.data.firstOrNull()?.let {
                        if (it is NovelModel<*>) {
                            // Adds the first line's spacing and the extra page spacing of the page
                            // that now leads the list.
                            scrollOffset = offset + ((it.page.lines.firstOrNull()?.lineSpace?.toInt() ?: 0) + it.page.lineSpaceExtra.toInt())
                        }
                    }
                }
            }
            models.firstOrNull()?.let { model ->
                model.page?.let { page ->
                    newIndex = if (page.chapterPosition > 0) {
                        val newLoadModel = createLoadModel()
                        initModel(newLoadModel, TAG_FIRST, page)
                        resultModels.add(0, newLoadModel)
                        models.size
                    } else {
                        models.size - 1
                    }
                }
            }
            //加载新内容
            adapter.add(0, resultModels)
            //滚动到新位置
            newIndex?.let { setCurrentItem(loadModel, TAG_FIRST, it, scrollOffset) }
        } else {
            //下一章
            scrollOffset = 0
            val model = adapter.data.lastOrNull()
            if (model is NovelLoadModel<*>) {
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // An offset of 0 is kept only when the trailing placeholder is the first visible
                // item.
                if (firstVisiblePosition < 0 || firstVisiblePosition >= adapter.data.size || adapter.data[firstVisiblePosition] != model) {
                    scrollOffset = null
                }
                model.isEnabled = false
                adapter.del(adapter.data.lastIndex)
            } else {
                scrollOffset = null
            }
            models.lastOrNull()?.let { model ->
                model.page?.let { page ->
                    newIndex = if (page.chapterPosition < page.chapterCount - 1) {
                        val newLoadModel = createLoadModel()
                        initModel(newLoadModel, TAG_LAST, page)
                        resultModels.add(newLoadModel)

                        // Read after the deletion and before the add, so both branches give the
                        // index of the first appended page.
                        adapter.itemCount  //添加后的新位置
                    } else {
                        adapter.itemCount
                    }
                }
            }
            // The item before each reported index is marked changed so it rebinds.
            adapter.add(resultModels) { index, _ -> adapter.notifyItemChanged(index - 1) }
            //滚动到新位置
            newIndex?.let { setCurrentItem(loadModel, TAG_LAST, it, scrollOffset) }
        }
    }

    fun onFlipEnd(visibleModels: List<NovelModel<*>>) {
        //判断当前界面可见资源
        val loadModel = getLoadModel(visibleModels)
        //重新加载
        loadModel?.reload()
    }


    /**
     * Copies the neighbouring page's chapter and page numbers, so the placeholder reports that
     * position.
     */
    private fun initModel(model: NovelLoadModel<*>, tag: String, page: NovelPage) {
        model.isEnabled = true
        model.tag = tag
        model.callback = callback
        model.page.chapterTitle = page.chapterTitle
        model.page.chapterCount = page.chapterCount
        model.page.chapterPosition = page.chapterPosition
        model.page.pageCount = page.pageCount
        model.page.pagePosition = page.pagePosition
    }

    private fun setCurrentItem(model: NovelLoadModel<*>?, tag: String, item: Int, top: Int?) {
        // Acts only when the visible placeholder is at the end being loaded, so a reader elsewhere
        // is not moved. With flipType 6 it scrolls with an offset, and for TAG_FIRST it lands one
        // past the new chapter's last page. Other flip types just select the item.
        if (model?.tag == tag) {
            if (config.flipType == 6) {
                top?.let { top ->
                    val item = if (tag == TAG_FIRST) item + 1 else item
                    layoutManager.scrollToPositionWithOffset(item, top)
                }
            } else {
                novelView.setCurrentItem(item)
            }
        }
    }

}
