/*
 * Binds one home-page VIP block as a grid of books. The block's content is turned into a Gson JSON
 * tree and read back as BannerInfo items, which feed a HomeVipGridAdapter laid out by a
 * GridLayoutManager whose span count is the block's column value. The "more" view opens
 * SeeMoreActivity with the block's label and id, and an item tap logs a click event before handing
 * navigation to SkipUtil. If the content cannot be converted, show returns before any view is set.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homevipholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeVipGridBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeVipGridAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.ViewUtils.delay

class HomeVipGridViewHolder(data: HomeRecommendList.HomeRecommend) :
    BaseMultipleViewHolder<ItemHomeVipGridBinding, HomeRecommendList.HomeRecommend>(data) {

    init { setLayout(R.layout.item_home_vip_grid) }

    override fun setViewBinding(view: View): ItemHomeVipGridBinding {
        return ItemHomeVipGridBinding.bind(view)
    }

    override fun show(
        context: Context,
        binding: ItemHomeVipGridBinding,
        data: HomeRecommendList.HomeRecommend?,
        position: Int
    ) {
        data?.let {
            val dataList: List<BannerInfo>
            try {
                // Going through a JSON tree lets content of whatever shape Gson holds be re-read
                // as an array of BannerInfo; content that is not array-shaped throws, and the
                // catch ends show.
                val contentTree = Gson().toJsonTree(it.content)
                dataList =
                    Gson().fromJson(contentTree, Array<BannerInfo>::class.java).toList()
            } catch (e: Exception) {
                return
            }
            binding.tvTitle.text = it.label
            binding.tvMore.setOnClickListener { more ->
                more.delay(500)
                VolcanoUtils.pageClick(mapOf("vipModuleclick" to it.label))
                val bundle = Bundle()
                bundle.putString("title", it.label)
                bundle.putString("id", it.id.toString())
                // SeeMoreActivity is only started when ActivityUtils reports a current activity;
                // otherwise the tap just logs its event.
                val currentActivity = ActivityUtils.currentActivity
                if (currentActivity != null) {
                    val intent = Intent(currentActivity, SeeMoreActivity::class.java)
                    intent.putExtras(bundle)
                    currentActivity.startActivity(intent)
                }
            }
            // rv
            val adapter = HomeVipGridAdapter(context, it.column == 1, it.column == 2)
            binding.run {
                rv.adapter = adapter
                // The span count is column, so a column of 2 lays items out two per row;
                // GridLayoutManager rejects a span count below 1.
                rv.layoutManager = GridLayoutManager(context, it.column)
            }
            // Inside this listener, data is the tapped BannerInfo, not the block, and its bookId
            // goes into the click event.
            adapter.setOnItemClick { _, _, data, _ ->
                VolcanoUtils.pageClick(mapOf("vipAreaPageClick" to data.bookId.toString()))
                SkipUtil.skip(data, "vipAreaPage")
            }
            adapter.set(dataList)
        }
    }
}
