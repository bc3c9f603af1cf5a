/*
 * Binds a BannerInfo as a "see more" card with a cover image, title and summary. The cl container
 * is passed to the base class's onClick whether or not data is present.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemSeeMoreBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseMultipleViewHolder

class SeeMoreViewHolder(data: BannerInfo?) :
    BaseMultipleViewHolder<ItemSeeMoreBinding, BannerInfo>(data) {
    private var layout = R.layout.item_see_more
    override fun setViewBinding(view: View): ItemSeeMoreBinding {
        return ItemSeeMoreBinding.bind(view)
    }

    override fun getLayout(): Int = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(
        context: Context,
        binding: ItemSeeMoreBinding,
        data: BannerInfo?,
        position: Int
    ) {
        data?.let {
            binding.ivCover.load(it.thumb) {
                // The same placeholder is used while loading and on failure, so a broken thumb
                // looks the same as one still loading.
                placeholder(R.mipmap.image_placeholder)
                error(R.mipmap.image_placeholder)
            }
            binding.tvName.text = it.title
            binding.tvSummary.setMax(5)
            // A null desc leaves the summary text unchanged.
            it.desc?.let { desc ->
                binding.tvSummary.setText(desc)
            }
        }
        onClick(binding.cl)
    }
}
