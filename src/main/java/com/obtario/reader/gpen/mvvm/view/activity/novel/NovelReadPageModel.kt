/*
 * Binds one typeset novel page into an item_novel_page view and sends that view's drawing to the
 * shared painter.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.content.Context
import android.view.View

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemNovelPageBinding
import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.reader.lib.novel.model.NovelModel

/**
 * One typeset page; the painter adds the chapter title above it and battery, progress and page
 * number below it.
 */
class NovelReadPageModel(page: NovelPage, private val painter: NovelPainter) :
    NovelModel<ItemNovelPageBinding>(page) {

    override val viewType: Int
        get() = R.layout.item_novel_page

    override fun onBind(view: View): ItemNovelPageBinding = ItemNovelPageBinding.bind(view)

    override fun onShow(context: Context, binding: ItemNovelPageBinding, data: NovelPage, position: Int, config: NovelConfig) {
        // The callback is set before show, so any drawing the page view does for this data already
        // goes to this model's painter. A recycled view is re-pointed on each bind.
        binding.root.onDrawPage = { canvas, page, novelConfig -> painter.onDraw(canvas, page, novelConfig) }
        binding.root.show(data, config)
    }
}
