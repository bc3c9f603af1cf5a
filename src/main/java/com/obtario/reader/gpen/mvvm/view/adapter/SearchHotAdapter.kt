/*
 * Binds each BannerInfo to a search hot-list row: the two setViewBinding overrides inflate or bind
 * ItemSearchHotBinding, and show fills the cover, title and category summary, then passes the row
 * to onClick.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load

import com.obtario.reader.gpen.databinding.ItemSearchHotBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class SearchHotAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemSearchHotBinding, BannerInfo>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean
    ): ItemSearchHotBinding {
        return ItemSearchHotBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemSearchHotBinding {
        return ItemSearchHotBinding.bind(view)
    }

    override fun show(binding: ItemSearchHotBinding, data: BannerInfo, position: Int) {
        // No placeholder or error image is given for this cover.
        binding.ivCover.load(data.thumb)
        binding.tvName.text = data.title
        // A null categories list sets null text; otherwise the names are joined with single
        // spaces, so ["Action", "Drama"] gives "Action Drama" and an empty list gives "".
        binding.tvSummary.text = data.categories?.let {
            it.joinToString(" ")
        }
        onClick(binding.cl, binding, data, position)
    }
}
