/*
 * Lays out recommended comics as cards one third of the parent's width, each with a cover, a title
 * and its categories joined by spaces. The width is computed in onCreateViewHolder and applied in
 * show(). RecyclerView creates a holder before it binds one, so the width is set by the time it is
 * used. The cover loads through Coil with a placeholder, and taps on the card go to the base
 * class's onClick.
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
import com.obtario.reader.gpen.databinding.ItemPaySuccessRecommendBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayRecommendComic
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.base.BaseViewHolder
import com.melvitix.tools.utils.SizeUtils

class PayRecommendAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemPaySuccessRecommendBinding, PayRecommendComic>(context) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemPaySuccessRecommendBinding {
        return ItemPaySuccessRecommendBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemPaySuccessRecommendBinding {
        return ItemPaySuccessRecommendBinding.bind(view)
    }
    /**
     * Card width in pixels. It is shared by all rows and recomputed each time a holder is created.
     */
    private var width: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Subtracts SizeUtils.getPx(18f), truncated to Int, from the parent's measured width and
        // splits the rest into three with integer division. Example: a width of 1080 and a getPx
        // of 54 give (1080 - 54) / 3 = 342.
        width = (parent.measuredWidth - SizeUtils.getPx(18f).toInt()) / 3
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun show(binding: ItemPaySuccessRecommendBinding, data: PayRecommendComic, position: Int) {
        // Forces the computed width with MATCH_PARENT height, replacing any layout params
        // from inflation.
        binding.clPayRecommend.layoutParams = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        val ivRecommend: ImageView = binding.ivRecommend
        val loader = Coil.imageLoader(ivRecommend.context)
        val builder = ImageRequest.Builder(ivRecommend.context).data(data.thumb).target(ivRecommend)
        builder.placeholder(R.mipmap.image_placeholder)
        builder.error(R.mipmap.image_placeholder)
        loader.enqueue(builder.build())
        binding.tvRecommendTitle.setText(data.title)
        // Example: categories ["Romance", "Drama"] show as "Romance Drama", and an empty list
        // shows empty text.
        binding.tvRecommendTag.setText(data.categories.joinToString(" "))
        // The card container is the click target.
        onClick(binding.clPayRecommend, binding, data, position)
    }

}
