/*
 * Shows one home recommendation module as a titled horizontal list of books that ends in a
 * see-more entry. show turns content into BannerInfo items and stops if parsing fails or yields
 * nothing. It then appends a flagged copy of the last book and hands the list to a
 * HomeHotHorScrollAdapter. Clicking the flagged copy opens SeeMoreActivity, and clicking a real
 * book goes through SkipUtil.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotHorScrollBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList.HomeRecommend
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeHotHorScrollAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils

/**
 * 热门横向滚动列表布局，末尾追加"查看更多"项
 */
class HomeHotHorScrollViewHolder(data: HomeRecommend) :
    BaseMultipleViewHolder<ItemHomeHotHorScrollBinding, HomeRecommend>(data) {

    /**
     * Starts as the hot horizontal layout; setLayout replaces it and getLayout returns the latest
     * value.
     */
    private var layout: Int = R.layout.item_home_hot_hor_scroll

    override fun setViewBinding(view: View): ItemHomeHotHorScrollBinding =
        ItemHomeHotHorScrollBinding.bind(view)

    override fun getLayout(): Int = layout
    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(
        context: Context,
        binding: ItemHomeHotHorScrollBinding,
        data: HomeRecommend?,
        position: Int
    ) {
        data?.run {
            val list = mutableListOf<BannerInfo>()
            try {
                // Serializing content to a JSON tree and reading it back converts it into
                // BannerInfo objects whatever its declared type; any exception returns before a
                // view is touched.
                Gson().fromJson(Gson().toJsonTree(this.content), Array<BannerInfo>::class.java)
                    .apply { list.addAll(this) }
            } catch (e: Exception) {
                return
            }
            if (list.isEmpty()) {
                return
            }
            binding.tvTitle.text = data.label
            val column = data.num
            // num is passed as the column count, and the third argument is true only when num is
            // 2.
            val adapter = HomeHotHorScrollAdapter(context, column, column == 2)
            binding.rv.adapter = adapter
            // The copy keeps every field of the last book but sets isLast, so three books become
            // four items, the fourth being the see-more entry.
            val lastBook = list.last().copy(isLast = true)
            list.add(lastBook)
            adapter.setOnItemClick { _, _, item, position ->
                VolcanoUtils.pageClick(mapOf("moduleclick" to data.label))
                // Every click first reports the module label; the flagged copy then opens
                // SeeMoreActivity with title and id extras, and nothing opens if no activity is
                // current.
                if (item.isLast) {
                    val bundle = Bundle()
                    bundle.putString("title", data.label)
                    bundle.putString("id", "${data.id}")
                    ActivityUtils.getCurrentActivity()?.run {
                        val intent = Intent(this, SeeMoreActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                } else {
                    SkipUtil.skip(item,"homePage")
                }

            }
            adapter.set(list)
        }
    }
}
