/*
 * Binds Comic rows into cover cards. For each row, show applies the aspect ratio to the cover
 * image, loads vThumb with Coil, writes the title and categories, and passes the card container to
 * onClick. The ratio comes from the constructor, so every row in one adapter uses the same shape.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemDefaultComicCoverBinding
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.melvitix.tools.base.BaseRecyclerViewAdapter

/**
 * dimensionRatio is a ConstraintLayout ratio string of the form "width:height". When it is null,
 * show falls back to "109:145".
 */
class YouMayLikeAdapter(context: Context,private val dimensionRatio: String? = null) :
    BaseRecyclerViewAdapter<ItemDefaultComicCoverBinding, Comic>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemDefaultComicCoverBinding {
        return ItemDefaultComicCoverBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemDefaultComicCoverBinding {
        return ItemDefaultComicCoverBinding.bind(view)
    }

    override fun show(binding: ItemDefaultComicCoverBinding, data: Comic, position: Int) {
        val iv = binding.ivCover
        // The cast holds only while ivCover sits directly in a ConstraintLayout. The params are
        // changed and then reassigned so the view picks up the new ratio.
        val params = iv.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = dimensionRatio?: "109:145"
        iv.layoutParams = params
        // The same placeholder shows while loading and after a failed load, so a missing or broken
        // vThumb still leaves a drawn cover.
        Coil.imageLoader(iv.context).enqueue(
            ImageRequest.Builder(iv.context).data(data.vThumb).target(iv)
                .placeholder(R.mipmap.image_placeholder)
                .error(R.mipmap.image_placeholder)
                .build()
        )
        binding.tvTitle.text = data.title
        // Categories are joined with two spaces, for example ["Action", "Romance"] becomes "Action
        // Romance". When categories is null, the text is set to null, which shows an empty view.
        binding.tvSubTitle.text = data.categories?.joinToString(separator = "  ")
        onClick(binding.cl, binding, data, position)
    }
}
