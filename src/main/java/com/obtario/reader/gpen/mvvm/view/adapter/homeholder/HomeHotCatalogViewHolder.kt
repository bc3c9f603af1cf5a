/*
 * Turns a home-feed section's content into HomeHotCatalog entries and lists them under the section
 * label. Clicking an entry records a page click, posts the entry id to Constant.homeClickCatalogId
 * and then opens CategoryActivity from the current activity, so the id is posted before that
 * screen is started.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ItemHomeHotCatalogBinding
import com.obtario.reader.gpen.mvvm.model.bean.HomeHotCatalog
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.activity.CategoryActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeHotCatalogAdapter
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils

class HomeHotCatalogViewHolder(data: HomeRecommendList.HomeRecommend) :
    BaseMultipleViewHolder<ItemHomeHotCatalogBinding, HomeRecommendList.HomeRecommend>(data) {
    init { setLayout(R.layout.item_home_hot_catalog) }

    override fun setViewBinding(view: View): ItemHomeHotCatalogBinding =
        ItemHomeHotCatalogBinding.bind(view)


    override fun show(
        context: Context, binding: ItemHomeHotCatalogBinding, data: HomeRecommendList.HomeRecommend?, position: Int
    ) {
        val itemInfo = data ?: return
        val list: List<HomeHotCatalog>
        try {
            // The content is written to a JSON tree and read back as an array, which turns
            // whatever object Gson holds into typed entries; any shape mismatch throws.
            val json = Gson().toJsonTree(itemInfo.content)
            list = Gson().fromJson(
                json,
                Array<HomeHotCatalog>::class.java
            ).toList()
        } catch (e: Exception) {
            // On a parse failure the title and the list keep whatever they showed before.
            return
        }
        binding.tvTitle.text = itemInfo.label
        // Every show call builds a new adapter and click handler, replacing the old ones.
        val adapter = HomeHotCatalogAdapter(context)
        binding.rvList.adapter = adapter
        adapter.setOnItemClick { _, _, item, _ ->
            // 点击埋点
            VolcanoUtils.pageClick(mapOf("moduleclick" to itemInfo.label))
            // 设置即将打开的分类id
            Constant.homeClickCatalogId.postValue(item.id)
            // With no current activity, only the tracking call and the posted id take effect.
            ActivityUtils.getCurrentActivity()?.let {
                it.startActivity(Intent(it, CategoryActivity::class.java))
            }
        }
        adapter.set(list)
    }
}
