/*
 * Binds BannerInfo items to recommendation rows, with the same setViewBinding pair as the hot-list
 * adapter, but with a fallback cover image and a subtitle taken from desc.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemSearchRecommendBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class SearchRecommendAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemSearchRecommendBinding, BannerInfo>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemSearchRecommendBinding {
        return ItemSearchRecommendBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemSearchRecommendBinding {
        return ItemSearchRecommendBinding.bind(view)
    }

    override fun show(binding: ItemSearchRecommendBinding, data: BannerInfo, position: Int) {
        // Placeholder and error use one image, so a loading cover and a failed cover look the
        // same.
        binding.ivCover.load(data.thumb) {
            placeholder(R.mipmap.image_placeholder)
            error(R.mipmap.image_placeholder)
        }
        binding.tvTitle.text = data.title
        binding.tvSubTitle.text = data.desc
        onClick(binding.cl, binding, data, position)
    }
}
