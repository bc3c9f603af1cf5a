/*
 * Binds BannerInfo items to cards in a horizontal scroll row. Each cover is sized so that
 * itemShowCount cards plus half of the next fit across the screen. An item flagged isLast is drawn
 * as a see-more card instead of content. show sets visibility first, then the cover size and
 * ratio, then starts Coil loads for cover and badge, and registers the click last.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeVipHorScrollChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils

/**
 * 首页 横向滚动列表适配器
 */
class HomeVipHorScrollAdapter(
    context: Context,
    private val itemShowCount: Int = 2,//控件自适应宽度
    private val hideSubTitle: Boolean = true
) :
    BaseRecyclerViewAdapter<ItemHomeVipHorScrollChildBinding, BannerInfo>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemHomeVipHorScrollChildBinding =
        ItemHomeVipHorScrollChildBinding.inflate(inflater, parent, attachToRoot)

    override fun setViewBinding(view: View): ItemHomeVipHorScrollChildBinding =
        ItemHomeVipHorScrollChildBinding.bind(view)

    override fun show(
        binding: ItemHomeVipHorScrollChildBinding,
        data: BannerInfo,
        position: Int
    ) {
        binding.let {
            if (data.isLast) {
                // INVISIBLE rather than GONE keeps the content's space, so the see-more card stays
                // as large as the others.
                it.groupComicContent.visibility = View.INVISIBLE
                it.groupSeeMore.visibility = View.VISIBLE
                it.cl.background = null
            } else {
                it.groupComicContent.visibility = View.VISIBLE
                it.groupSeeMore.visibility = View.INVISIBLE
                it.cl.background = BaseExtension.getResDrawable(R.drawable.shape_ecbb7a_storke_1)
            }

            (it.ivCover.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Inside apply, width is the LayoutParams field and width() is the adapter method
                // below.
                width = width()
                // With no ratio from the item, two cards per screen use 150:200 and any other
                // count uses 100:133.
                dimensionRatio = data.ratio ?: if (itemShowCount == 2) "w,150:200" else "w,100:133"
            }.run { it.ivCover.layoutParams = this }
            it.ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
            Coil.imageLoader(it.ivCover.context).enqueue(
                ImageRequest.Builder(it.ivCover.context).data(data.thumb).target(it.ivCover).apply {
                    placeholder(R.mipmap.image_placeholder)
                    error(R.mipmap.image_placeholder)
                }.build()
            )
            Coil.imageLoader(it.ivBadgeIcon.context)
                .enqueue(ImageRequest.Builder(it.ivBadgeIcon.context).data(data.cornerMark).target(it.ivBadgeIcon).build())
            it.tvTitle.text = data.title
            it.tvTitle.maxLines = if (hideSubTitle) 2 else 1
            // The subtitle is hidden when the adapter hides subtitles or on the see-more card.
            it.tvSubTitle.visibility = if (hideSubTitle || data.isLast) View.GONE else View.VISIBLE
            it.tvSubTitle.text = data.categories?.joinToString(" ") ?: ""

            onClick(it.root, it, data, position)
        }
    }

    /**
     * 图片布局宽度
     */
    private fun width(): Int {
        // Cover width in pixels comes from the screen width. A count of 1 takes the width minus
        // 30; counts 2 to 4 also subtract 12 per gap and divide by itemShowCount + 0.5; larger
        // counts subtract 78 and divide the same way. For example, with width 1080 and getPx
        // giving 90 for 30 and 36 for 12, a count of 2 gives (1080 - 90 - 36) / 2.5 = 381.
        return when (itemShowCount) {
            1 -> (ViewUtils.getWidth(context) - SizeUtils.getPx(30f)).toInt()//页面宽度-左右间距
            in 2 until 5 -> ((ViewUtils.getWidth(context) - SizeUtils.getPx(30f) - SizeUtils.getPx((itemShowCount - 1) * 12)) / (itemShowCount + 0.5)).toInt()//页面宽度-左右间距-第一个的间距
            else -> ((ViewUtils.getWidth(context) - SizeUtils.getPx(78f)) / (itemShowCount + 0.5)).toInt()//页面宽度-左右间距-第一个的间距
        }
    }
}
