/*
 * Binds BannerInfo items to grid cells whose look is fixed per adapter by two constructor flags.
 * showBackground adds a background, and showSubTitle switches between a two-line title and a
 * one-line title with a category line. show first sets the cover ratio from the item or a default.
 * It then starts Coil loads for the cover and corner badge and registers the click last.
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
import com.obtario.reader.gpen.databinding.ItemHomeVipGridChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class HomeVipGridAdapter(
    context: Context,
    private val showBackground: Boolean = false,
    private val showSubTitle: Boolean = false
) : BaseRecyclerViewAdapter<ItemHomeVipGridChildBinding, BannerInfo>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemHomeVipGridChildBinding {
        return ItemHomeVipGridChildBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemHomeVipGridChildBinding {
        return ItemHomeVipGridChildBinding.bind(view)
    }

    override fun show(
        binding: ItemHomeVipGridChildBinding,
        data: BannerInfo,
        position: Int
    ) {
        binding.run {
            // The flag is the same for the whole adapter, so either every cell gets this
            // background or none does.
            if (showBackground) {
                homeHotGridChildRoot.setBackgroundResource(R.drawable.shape_f8f8f8_4)
            }
            (ivCover.layoutParams as ConstraintLayout.LayoutParams).apply {
                // ratio is a ConstraintLayout dimensionRatio string. With none, "w,109:145"
                // derives the width from the height at 109 wide to 145 high.
                dimensionRatio = data.ratio ?: "w,109:145"
            }.run {
                // Assigning layoutParams back makes the view request a new layout, which changing
                // the object in place would not.
                ivCover.layoutParams = this
            }
            ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
            Coil.imageLoader(ivCover.context).enqueue(
                ImageRequest.Builder(ivCover.context).data(data.thumb).target(ivCover).apply {
                    placeholder(R.mipmap.image_placeholder)
                    error(R.mipmap.image_placeholder)
                }.build()
            )
            Coil.imageLoader(ivBadgeIcon.context)
                .enqueue(ImageRequest.Builder(ivBadgeIcon.context).data(data.cornerMark).target(ivBadgeIcon).build())
            tvTitle.text = data.title
            if (showSubTitle) {
                tvTitle.maxLines = 1
                tvTitle.textSize = 15f
                tvSubTitle.visibility = View.VISIBLE
            } else {
                tvTitle.maxLines = 2
                tvSubTitle.visibility = View.GONE
                tvTitle.textSize = 13f
            }
            tvTitle.maxLines = if (showSubTitle) 1 else 2
            tvSubTitle.visibility = if (showSubTitle) View.VISIBLE else View.GONE
            // Categories are joined with single spaces; a null list gives an empty subtitle.
            tvSubTitle.text = data.categories?.joinToString(" ") ?: ""
            onClick(root, this, data, position)
        }
    }
}
