/*
 * Shows reading history as a horizontal strip. Each ComicEntity becomes a 130:73 BannerInfo card.
 * The list is padded to at least two cards, capped at ten, and ended with a see-more card. Normal
 * cards open the reader at the stored chapter, the see-more card posts a history-page event, and
 * the padding card only records the click.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.databinding.ItemHomeHotHistoryBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeHotHorScrollAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils

/**
 * 观看历史横向竖向漫画
 */
class HomeHotHistoryViewHolder(data: MutableList<ComicEntity>?) :
    BaseMultipleViewHolder<ItemHomeHotHistoryBinding, MutableList<ComicEntity>>(data) {
    init { setLayout(R.layout.item_home_hot_history) }

    override fun setViewBinding(view: View): ItemHomeHotHistoryBinding =
        ItemHomeHotHistoryBinding.bind(view)

    override fun show(
        context: Context,
        binding: ItemHomeHotHistoryBinding,
        data: MutableList<ComicEntity>?,
        position: Int,
    ) {
        val itemList = data ?: return
        // An empty history draws nothing.
        if (data.isEmpty()) return

        val list = mutableListOf<BannerInfo>()
        itemList.forEach {
            list.add(
                BannerInfo(
                    it.id,
                    it.chapterId?.toInt() ?: 0,
                    thumb = it.hThumb,
                    title = it.name,
                    categories = listOf(it.chapterName.orEmpty()),
                    ratio = "130:73"
                )
            )
        }
        // A single history entry gets a blank card with -1 in place of a book id, which the click
        // handler ignores, so the strip always holds at least two cards.
        if (list.size < 2) {
            list.add(
                BannerInfo(
                    -1,
                    0,
                    hThumb = "",
                    thumb = "",
                    title = "",
                    ratio = "130:73"
                )
            )
        }

        binding.tvTitle.text = context.getString(R.string.history_title)

        // 列表
        val adapter = HomeHotHorScrollAdapter(context, 2, false)
        binding.rv.adapter = adapter

        adapter.setOnItemClick { _, _, item, _ ->
            // 埋点
            VolcanoUtils.pageClick(mapOf("moduleclick" to context.getString(R.string.history_title)))
            // The isLast card posts GO_TO_HISTORY_PAGE instead of opening a comic.
            if (item.isLast) {
                EventUtils.post(BaseEvent(EventCode.GO_TO_HISTORY_PAGE, ""))
            } else {
                if (item.bookId != -1) {
                    SkipUtil.skipComicReadActivity(
                        item.bookId.toString(),
                        item.chapterId.toString(),
                        "homePage"
                    )
                }
            }
        }

        // At most ten entries are shown. For ten or fewer, showList is list itself, so the add
        // below appends to it.
        val showList = if (list.size > 10) list.subList(0, 10) else list
        // The see-more card copies the last entry of the full list with desc cleared. With one
        // history entry E, the strip becomes E, blank, blank*. With twelve entries, it shows the
        // first ten followed by a copy of the twelfth.
        showList.add(list.last().copy(isLast = true, desc = ""))
        adapter.set(showList)
    }
}
