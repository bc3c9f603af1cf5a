/*
 * Builds the cells of a row whose cover width comes from the screen width, so that about
 * itemShowCount and a half covers fit across it. As with the other adapters, the two
 * setViewBinding overloads build the binding and show fills it for one BannerInfo. show first
 * picks between the comic content and the "see more" group based on isLast. It then sizes the
 * cover using width() and a ratio, loads the thumbnail with Coil, and sets the title and subtitle.
 * hideSubTitle controls the subtitle and the number of title lines; itemShowCount controls the
 * width and the default ratio.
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
import com.obtario.reader.gpen.databinding.ItemHomeHotHorScrollChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils

class HomeHotHorScrollAdapter(
    context: Context,
    private val itemShowCount: Int = 2,//一屏显示几个漫画
    private val hideSubTitle: Boolean = true// 是否隐藏副标题
) :
    BaseRecyclerViewAdapter<ItemHomeHotHorScrollChildBinding, BannerInfo>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemHomeHotHorScrollChildBinding {
        return ItemHomeHotHorScrollChildBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemHomeHotHorScrollChildBinding {
        return ItemHomeHotHorScrollChildBinding.bind(view)
    }

    override fun show(binding: ItemHomeHotHorScrollChildBinding, data: BannerInfo, position: Int) {
        // The last item shows only the "see more" group. INVISIBLE rather than GONE keeps the
        // hidden group's space, and both branches set both groups because a recycled view may
        // still show the other state.
        if (data.isLast) {
            binding.groupComicContent.visibility = View.INVISIBLE
            binding.groupSeeMore.visibility = View.VISIBLE
        } else {
            binding.groupComicContent.visibility = View.VISIBLE
            binding.groupSeeMore.visibility = View.INVISIBLE
        }
        val layoutParams = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // The width is recomputed from the screen width on every bind, not cached.
        layoutParams.width = width()
        // The default ratio depends on itemShowCount: 2 gives "w,150:200" and any other count
        // gives "w,100:133".
        layoutParams.dimensionRatio = data.ratio ?: if (itemShowCount == 2) {
            //如果ratio为null，使用默认ratio
            "w,150:200"
        } else {
            "w,100:133"
        }
        binding.ivCover.layoutParams = layoutParams
        binding.ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
        Coil.imageLoader(binding.ivCover.context).enqueue(
            ImageRequest.Builder(binding.ivCover.context).data(data.thumb).target(binding.ivCover)
                .placeholder(R.mipmap.image_placeholder)
                .error(R.mipmap.image_placeholder)
                .build()
        )
        binding.tvTitle.text = data.title
        // A hidden subtitle gives the title two lines, and a shown subtitle limits it to one.
        binding.tvTitle.maxLines = if (hideSubTitle) 2 else 1
        // The "see more" item never shows a subtitle, whatever hideSubTitle says.
        binding.tvSubTitle.visibility = if (hideSubTitle || data.isLast) View.GONE else View.VISIBLE
        binding.tvSubTitle.text = data.categories?.joinToString(" ") ?: ""
        onClick(binding.root, binding, data, position)
    }

    /**
     * 获取每个item的width
     */
    private fun width(): Int {
        // One item fills the screen width minus a 30 dp margin. For 2 to 4 items, one 12 dp gap
        // per item boundary is also removed, and the rest is divided by itemShowCount + 0.5. For
        // example, a 1080 px screen where getPx(30f) is 90 and getPx(24) is 72 gives (1080 - 90 -
        // 72) / 3.5 = 262 px for 3 items. Any other count, including 0, subtracts a flat 78 dp
        // instead.
        return if (itemShowCount == 1) {
            (ViewUtils.getWidth(context) - SizeUtils.getPx(30f)).toInt()
        } else if (itemShowCount in 2..4) {
            //itemShowCount+0.5个item宽度
            ((ViewUtils.getWidth(context) - SizeUtils.getPx(30f) - SizeUtils.getPx((itemShowCount - 1) * 12)) / (itemShowCount + 0.5)).toInt()
        } else {
            //其余数量按固定边距计算
            ((ViewUtils.getWidth(context) - SizeUtils.getPx(78f)) / (itemShowCount + 0.5)).toInt()
        }
    }
}
