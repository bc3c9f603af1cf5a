/*
 * Shows one featured comic at a large size next to a strip of further comics. The section content
 * is parsed into BannerInfo entries. The first entry becomes the main comic. The remaining
 * entries, followed by an extra copy of the last entry marked isLast, fill a
 * HomeHotHorScrollAdapter. Clicking the main comic or a normal card records a page click and goes
 * through SkipUtil.skip, while the isLast card opens SeeMoreActivity with the section label and
 * id.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import coil.load
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotDetailWith4SmallImageBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeHotHorScrollAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseExtension.setGroupClickListener
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils

/**
 * 主推漫+4张横向竖向漫画
 */
class HomeHotDetail4SmallImageViewHolder(data: HomeRecommendList.HomeRecommend?) :
    BaseMultipleViewHolder<ItemHomeHotDetailWith4SmallImageBinding, HomeRecommendList.HomeRecommend>(data) {
    init { setLayout(R.layout.item_home_hot_detail_with_4_small_image) }

    override fun setViewBinding(view: View): ItemHomeHotDetailWith4SmallImageBinding =
        ItemHomeHotDetailWith4SmallImageBinding.bind(view)

    override fun show(
        context: Context,
        binding: ItemHomeHotDetailWith4SmallImageBinding,
        data: HomeRecommendList.HomeRecommend?,
        position: Int, ) {
        val itemInfo = data ?: return
        val list = mutableListOf<BannerInfo>()
        try {
            val json = Gson().toJsonTree(itemInfo.content)
            list.addAll(
                Gson().fromJson(
                    json, Array<BannerInfo>::class.java
                ).toList()
            )
        } catch (e: Exception) {
            // On a parse failure the views keep whatever they were bound to before.
            return
        }
        // An empty section draws nothing, and this check also keeps list.last() and list[0] below
        // from throwing.
        if (list.isEmpty()) return

        // The isLast copy becomes the see-more card. For content [A, B, C] the list becomes [A, B,
        // C, C*], the main comic is A and the strip shows B, C, C*. For a single entry [A] the
        // strip holds only A*.
        list.add(list.last().copy(isLast = true))
        val mainBanner = list[0]

        // 加载角标图标
        binding.ivBadgeIcon.load(mainBanner.cornerMark)

        binding.tvTitle.text = itemInfo.label

        // 主推漫画
        binding.ivCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The cover width is the screen width less 30dp, scaled by 150/375. For a 1080px
            // screen where getPx returns 90, this gives 990 × 150 / 375 = 396px.
            width = ((ViewUtils.getWidth(context) - SizeUtils.getPx(30F)) * 150 / 375).toInt()
            // A null ratio falls back to the fixed 100:133 constraint.
            dimensionRatio = mainBanner.ratio ?: "w,100:133"
        }
        binding.ivCover.load(mainBanner.thumb) {
            placeholder(R.mipmap.image_placeholder)
            error(R.mipmap.image_placeholder)
        }
        binding.tvMainComicName.text = mainBanner.title
        binding.tvMainComicDesc.text = mainBanner.desc
        binding.groupMainComic.setGroupClickListener {
            // 埋点统计
            VolcanoUtils.pageClick(mapOf("moduleclick" to itemInfo.label))
            // 跳转
            SkipUtil.skip(mainBanner, "homePage")
        }

        // 列表
        val adapter = HomeHotHorScrollAdapter(context, 4, false)
        binding.rv.adapter = adapter

        adapter.setOnItemClick { _, _, item, _ ->
            // 埋点
            VolcanoUtils.pageClick(mapOf("moduleclick" to itemInfo.label))
            // The appended copy has isLast set to true, so the last card takes this branch.
            if (item.isLast) {
                val bundle = Bundle().apply {
                    putString("title", itemInfo.label)
                    putString("id", itemInfo.id.toString())
                }
                ActivityUtils.getCurrentActivity()?.let {
                    it.startActivity(Intent(it, SeeMoreActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            } else {
                SkipUtil.skip(item, "homePage")
            }
        }

        // 排除第一个元素
        if (list.size > 1)
            // subList is a view over list that starts after the main comic; it is not a separate
            // copy.
            adapter.set(list.subList(1, list.size))
    }
}
