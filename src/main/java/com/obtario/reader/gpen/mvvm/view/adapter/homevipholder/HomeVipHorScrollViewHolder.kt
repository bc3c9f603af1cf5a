/*
 * Binds one home-page VIP block as a horizontal row of books. The block's content is re-read
 * through a Gson JSON tree as BannerInfo items. Then a copy of the last item, flagged isLast, is
 * added to act as a "more" entry at the end of the row. Every tap logs a module click. The flagged
 * entry opens SeeMoreActivity with the block's label and id, while any other item logs a book
 * click and goes through SkipUtil. Show stops early if the content fails to convert or yields no
 * items.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homevipholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeVipHorScrollBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeVipHorScrollAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils

class HomeVipHorScrollViewHolder(data: HomeRecommendList.HomeRecommend) :
    BaseMultipleViewHolder<ItemHomeVipHorScrollBinding, HomeRecommendList.HomeRecommend>(data) {

    init { setLayout(R.layout.item_home_vip_hor_scroll) }

    override fun setViewBinding(view: View): ItemHomeVipHorScrollBinding {
        return ItemHomeVipHorScrollBinding.bind(view)
    }

    override fun show(
        context: Context,
        binding: ItemHomeVipHorScrollBinding,
        data: HomeRecommendList.HomeRecommend?,
        position: Int
    ) {
        data?.let {
            val dataList: MutableList<BannerInfo> = mutableListOf()
            try {
                val contentTree = Gson().toJsonTree(it.content)
                // The list is mutable so the extra "more" entry can be appended after parsing.
                dataList.addAll(Gson().fromJson(contentTree, Array<BannerInfo>::class.java).toList())
            } catch (e: Exception) {
                return
            }
            // This guard is required because last() below throws on an empty list.
            if (dataList.isEmpty()) return
            binding.tvTitle.text = it.label
            // rv
            val adapter = HomeVipHorScrollAdapter(context, it.num, it.num == 2)
            binding.rv.adapter = adapter
            // 在末尾追加一个标记为 isLast 的条目，作为“更多”入口
            dataList.add(dataList.last().copy(isLast = true))
            adapter.setOnItemClick { _, _, data, _ ->
                VolcanoUtils.pageClick(mapOf("vipModuleclick" to it.label))
                // The appended copy carries the last book's fields, so only isLast tells it apart;
                // with three books the adapter gets four items, and the fourth opens
                // SeeMoreActivity.
                if (data.isLast) {
                    val bundle = Bundle()
                    bundle.putString("title", it.label)
                    bundle.putString("id", it.id.toString())
                    val currentActivity = ActivityUtils.currentActivity
                    if (currentActivity != null) {
                        val intent = Intent(currentActivity, SeeMoreActivity::class.java)
                        intent.putExtras(bundle)
                        currentActivity.startActivity(intent)
                    }
                } else {
                    VolcanoUtils.pageClick(mapOf("vipAreaPageClick" to data.bookId.toString()))
                    SkipUtil.skip(data, "vipAreaPage")
                }
            }
            adapter.set(dataList)
        }
    }
}
