/*
 * Turns each BannerInfo into one grid cell. The two setViewBinding overloads build the row
 * binding, one by inflating a new view and one from an existing view. show then fills that binding
 * for one item: it sizes the cover by the item's ratio, queues cover and badge image loads with
 * Coil, fills the title and the category subtitle, and passes the root view to onClick. The
 * constructor flags showBackground and showSubTitle decide the cell background and whether the
 * subtitle row is used.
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
import com.obtario.reader.gpen.databinding.ItemHomeHotGridChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class HomeHotGridAdapter(
    context: Context,
    private val showBackground: Boolean = false,
    private val showSubTitle: Boolean = false
) :
    BaseRecyclerViewAdapter<ItemHomeHotGridChildBinding, BannerInfo>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemHomeHotGridChildBinding {
        return ItemHomeHotGridChildBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemHomeHotGridChildBinding {
        return ItemHomeHotGridChildBinding.bind(view)
    }

    override fun show(binding: ItemHomeHotGridChildBinding, data: BannerInfo, position: Int) {
        // The background is only ever set here and never reset, so with showBackground false the
        // cell keeps whatever background its layout defines.
        if (showBackground) {
            binding.homeHotGridChildRoot.setBackgroundResource(R.drawable.shape_f8f8f8_4)
        }
        val layoutParams = binding.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // The "w," prefix makes ConstraintLayout compute the width from the height, so a 145 px
        // tall cover becomes 109 px wide.
        layoutParams.dimensionRatio = data.ratio ?: "w,109:145"//如果ratio为null，使用默认ratio
        // Changing the params object alone has no effect, so it is assigned back to make the view
        // lay out again with the new ratio.
        binding.ivCover.layoutParams = layoutParams
        binding.ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
        Coil.imageLoader(binding.ivCover.context).enqueue(
            ImageRequest.Builder(binding.ivCover.context).data(data.thumb).target(binding.ivCover)
                .placeholder(R.mipmap.image_placeholder)
                .error(R.mipmap.image_placeholder)
                .build()
        )
        // The badge request sets no placeholder or error drawable, unlike the cover request.
        Coil.imageLoader(binding.ivBadgeIcon.context).enqueue(
            ImageRequest.Builder(binding.ivBadgeIcon.context).data(data.cornerMark).target(binding.ivBadgeIcon)
                .build()
        )
        binding.tvTitle.text = data.title
        // A visible subtitle leaves the title one line, and without it the title may take two.
        binding.tvTitle.maxLines = if (showSubTitle) 1 else 2
        binding.tvSubTitle.visibility = if (showSubTitle) View.VISIBLE else View.GONE
        // Categories are joined with single spaces, so ["Action","Drama"] shows "Action Drama",
        // and null categories give an empty string; the text is set even when the subtitle is
        // hidden.
        binding.tvSubTitle.text = data.categories?.joinToString(" ") ?: ""
        onClick(binding.root, binding, data, position)
    }
}
