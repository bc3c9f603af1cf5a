/*
 * Shows a section of comics as a grid whose column count comes from the section's column field.
 * The content is parsed into BannerInfo entries. Each cell records a page click and opens through
 * SkipUtil.skip. The more button opens SeeMoreActivity with the section label and id.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotGridBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeHotGridAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.ViewUtils

/**
 * 主推宫格漫画
 */
class HomeHotGridViewHolder(data: HomeRecommendList.HomeRecommend) :
    BaseMultipleViewHolder<ItemHomeHotGridBinding, HomeRecommendList.HomeRecommend>(data) {
    init { setLayout(R.layout.item_home_hot_grid) }

    override fun setViewBinding(view: View): ItemHomeHotGridBinding = ItemHomeHotGridBinding.bind(view)

    override fun show(
        context: Context,
        binding: ItemHomeHotGridBinding,
        data: HomeRecommendList.HomeRecommend?,
        position: Int,
    ) {
        val itemInfo = data ?: return
        val list: List<BannerInfo>
        try {
            val json = Gson().toJsonTree(itemInfo.content)
            list = Gson().fromJson(
                json,
                Array<BannerInfo>::class.java
            ).toList()
        } catch (e: Exception) {
            // On a parse failure nothing is bound, not even the title or the more button.
            return
        }
        binding.tvTitle.text = itemInfo.label

        binding.tvMore.setOnClickListener {
            ViewUtils.delay(it,500)
            // 埋点统计
            VolcanoUtils.pageClick(mapOf("moduleclick" to itemInfo.label))
            val bundle = Bundle().apply {
                putString("title",itemInfo.label)
                putString("id",itemInfo.id.toString())
            }
            ActivityUtils.getCurrentActivity()?.let {
                it.startActivity(Intent(it, SeeMoreActivity::class.java).apply {
                    putExtras(bundle)
                })
            }
        }

        // 列表
        val adapter = HomeHotGridAdapter(
            context,
            itemInfo.column == 1,
            itemInfo.column == 2,
        )
        binding.rv.adapter = adapter
        // column sets the span count and must be at least 1, because GridLayoutManager rejects
        // smaller values. With column 2, entries are laid out two per row.
        binding.rv.layoutManager = GridLayoutManager(context, itemInfo.column)

        adapter.setOnItemClick { _, _, item, _ ->
            // 埋点
            VolcanoUtils.pageClick(mapOf("moduleclick" to itemInfo.label))

            SkipUtil.skip(item, "homePage")
        }
        // An empty parsed list still shows the title and the more button above an empty grid.
        adapter.set(list)
    }
}
