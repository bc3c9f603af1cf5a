/*
 * Shows a VIP module as one large featured book above a grid of up to three smaller ones. show
 * parses content into BannerInfo entries through a Gson round trip. The first entry fills the
 * cover, badge, title and description, and entries 1 to 3 go to a HomeVipGridAdapter. Cover and
 * grid clicks report the book id and pass the book to SkipUtil with "vipAreaPage". The more button
 * opens SeeMoreActivity with the module's label and id.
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
import com.obtario.reader.gpen.databinding.ItemHomeVip1Big3SmallImageBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList.HomeRecommend
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeVipGridAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.ViewUtils

/**
 * vip大图+三个小图列表布局
 */
class HomeVip1Big3SmallImageViewHolder(data: HomeRecommend) :
    BaseMultipleViewHolder<ItemHomeVip1Big3SmallImageBinding, HomeRecommend>(data) {

    /**
     * Starts as the one-big-three-small layout; setLayout replaces it and getLayout returns the
     * latest value.
     */
    private var layout: Int = R.layout.item_home_vip_1_big_3_small_image

    override fun setViewBinding(view: View): ItemHomeVip1Big3SmallImageBinding =
        ItemHomeVip1Big3SmallImageBinding.bind(view)

    override fun getLayout(): Int = layout
    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(
        context: Context,
        binding: ItemHomeVip1Big3SmallImageBinding,
        data: HomeRecommend?,
        position: Int
    ) {
        data?.run {
            val list =
                try {
                    // Any exception during the round trip returns before a view is touched.
                    Gson().fromJson(Gson().toJsonTree(this.content), Array<BannerInfo>::class.java).toList()
                } catch (e: Exception) {
                    return
                }
            // This checks the raw content rather than the parsed list, and list[0] below relies on
            // the parsed list being non-empty whenever content is.
            if (this.content.isEmpty()) {
                return
            }
            val mainComic = list[0]
            binding.tvTitle.text = data.label
            binding.ivBadgeIcon.load(mainComic.cornerMark)
            binding.ivCover.run {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                // A ratio supplied by the main book replaces the default "w,345:194"; the params
                // are reassigned so the view picks up the change.
                lp.dimensionRatio = mainComic.ratio ?: "w,345:194"
                layoutParams = lp
                // The same placeholder image is shown while loading and when loading fails.
                load(mainComic.thumb) {
                    placeholder(R.mipmap.image_placeholder)
                    error(R.mipmap.image_placeholder)
                }
            }
            binding.tvMainComicName.text = mainComic.title
            binding.tvMainComicDesc.text = mainComic.desc

            binding.ivCover.setOnClickListener {
                ViewUtils.delay(it, 500L)
                VolcanoUtils.pageClick(mapOf("vipAreaPageClick" to "${mainComic.bookId}"))
                SkipUtil.skip(mainComic,"vipAreaPage")
            }
            binding.tvMore.setOnClickListener {
                ViewUtils.delay(it, 500L)
                // The more button reports the module label, while cover and grid clicks report a
                // book id.
                VolcanoUtils.pageClick(mapOf("vipModuleclick" to data.label))
                val bundle = Bundle()
                bundle.putString("title", data.label)
                bundle.putString("id", "${data.id}")
                ActivityUtils.getCurrentActivity()?.run {
                    val intent = Intent(this, SeeMoreActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            val adapter = HomeVipGridAdapter(context, false, true)
            binding.rv.adapter = adapter
            adapter.setOnItemClick { _, _, item, position ->
                VolcanoUtils.pageClick(mapOf("vipAreaPageClick" to "${item.bookId}"))
                SkipUtil.skip(item,"vipAreaPage")
            }
            // Entry 0 is already the cover, so the grid takes indices 1 to 3: six entries give
            // three grid items, two entries give one, and one entry gives an empty sublist.
            if (list.size > 3) {
                adapter.set(list.subList(1, 4))
            } else {
                adapter.set(list.subList(1, list.size))
            }

        }
    }
}
