/*
 * Shows a VIP module as a detailed featured book beside a horizontal row of smaller books that
 * ends in a see-more entry. show parses content through a Gson round trip into a mutable list and
 * stops on failure or emptiness. It then appends a copy of the last book flagged isLast. The first
 * entry fills the cover, badge, title and description, with the cover width computed from the
 * screen width. The remaining entries, including the flagged copy, go to a HomeVipHorScrollAdapter
 * whose clicks open either the book or SeeMoreActivity.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homevipholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeVipDetailWith4SmallImageBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList.HomeRecommend
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeVipHorScrollAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils

/**
 * vip详情+4个小图布局
 */
class HomeVipDetail4SmallImageViewHolder(data: HomeRecommend) :
    BaseMultipleViewHolder<ItemHomeVipDetailWith4SmallImageBinding, HomeRecommend>(data) {

    /**
     * Starts as the detail-with-four-small layout; setLayout replaces it and getLayout returns the
     * latest value.
     */
    private var layout: Int = R.layout.item_home_vip_detail_with_4_small_image

    override fun setViewBinding(view: View): ItemHomeVipDetailWith4SmallImageBinding =
        ItemHomeVipDetailWith4SmallImageBinding.bind(view)

    override fun getLayout(): Int = layout
    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(
        context: Context,
        binding: ItemHomeVipDetailWith4SmallImageBinding,
        data: HomeRecommend?,
        position: Int
    ) {
        data?.run {
            val list = mutableListOf<BannerInfo>()
            try {
                // Converting content to a JSON tree and back yields BannerInfo objects; any
                // exception returns before a view is touched.
                Gson().fromJson(Gson().toJsonTree(this.content), Array<BannerInfo>::class.java)
                    .apply { list.addAll(this) }
            } catch (e: Exception) {
                return
            }
            if (list.isEmpty()) {
                return
            }
            // The copy is appended before mainComic is picked, so with a single book the list
            // holds it twice: index 0 as the main book and index 1 as the see-more entry.
            val lastBook = list.last().copy(isLast = true)
            list.add(lastBook)
            val mainComic = list[0]
            binding.ivBadgeIcon.load(mainComic.cornerMark)
            binding.tvTitle.text = data.label
            binding.ivCover.run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                // Width is 150/375 of the screen width less SizeUtils.getPx(30f); on a 1080 px
                // screen where that gives 90, (990*150)/375 = 396 px.
                lp.width = (((ViewUtils.getWidth(context) - SizeUtils.getPx(30f))*150)/375).toInt()
                // Without a ratio on the main book, "w,100:133" is used alongside the width set
                // above.
                lp.dimensionRatio = mainComic.ratio ?: "w,100:133"
                layoutParams = lp
                load(mainComic.thumb) {
                    placeholder(R.mipmap.image_placeholder)
                    error(R.mipmap.image_placeholder)
                }
            }
            binding.tvMainComicName.text = mainComic.title
            binding.tvMainComicDesc.text = mainComic.desc
            // The whole main-book group shares one handler that reports the book id and opens the
            // book through SkipUtil.
            BaseExtension.setGroupClickListener(binding.groupMainComic) {
                VolcanoUtils.pageClick(mapOf("vipAreaPageClick" to "${mainComic.bookId}"))
                SkipUtil.skip(mainComic,"vipAreaPage")
            }
            val adapter = HomeVipHorScrollAdapter(context, 4, false)
            binding.rv.adapter = adapter
            adapter.setOnItemClick { _, _, item, _ ->
                VolcanoUtils.pageClick(mapOf("vipModuleclick" to data.label))
                // Every row click first reports the module label, so a real book click sends two
                // events: the label, then its id.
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
                    VolcanoUtils.pageClick(mapOf("vipAreaPageClick" to "${item.bookId}"))
                    SkipUtil.skip(item,"vipAreaPage")
                }
            }
            // After the append the list always holds at least two entries, so this branch always
            // runs and the row gets everything except the main book, ending with the see-more
            // copy.
            if (list.size > 1) {
                adapter.set(list.subList(1, list.size))
            }
        }
    }
}
