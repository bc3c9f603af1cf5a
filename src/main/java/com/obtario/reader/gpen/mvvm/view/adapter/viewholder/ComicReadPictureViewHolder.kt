/*
 * Shows one page image of a comic chapter. Before Coil loads the URL, the ImageView's
 * ConstraintLayout dimension ratio is set from the picture's width and height. This reserves the
 * image's space at the right aspect, and the comic logo shows while loading and if loading fails.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemComicReadPictureBinding
import com.obtario.reader.gpen.mvvm.model.bean.ChapterDetails
import com.melvitix.tools.base.BaseMultipleViewHolder

class ComicReadPictureViewHolder(picture: ChapterDetails.Content)
    : BaseMultipleViewHolder<ItemComicReadPictureBinding, ChapterDetails.Content>(picture) {

    init { setLayout(R.layout.item_comic_read_picture) }

    override fun setViewBinding(view: View): ItemComicReadPictureBinding {
        return ItemComicReadPictureBinding.bind(view)
    }

    override fun show(
        context: Context,
        binding: ItemComicReadPictureBinding,
        data: ChapterDetails.Content?,
        position: Int
    ) {
        data?.let {
            val clp = binding.ivPicture.layoutParams as ConstraintLayout.LayoutParams
            // The ratio string is width, then " :", then height; for example, 800 and 1200 give
            // "800 :1200", a portrait slot one and a half times as tall as it is wide.
            clp.dimensionRatio = it.width.toString() + " :" + it.height
            // The params are assigned back so the view requests a new layout with the new ratio.
            binding.ivPicture.layoutParams = clp
            binding.ivPicture.load(it.url) {
                placeholder(R.drawable.comic_logo)
                error(R.drawable.comic_logo)
            }
        }
    }
}
