/*
 * Binds each hot-catalog child row to its cover image, loaded from thumb with Coil, and its title.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load

import com.obtario.reader.gpen.databinding.ItemHomeHotCatalogChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.HomeHotCatalog
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class HomeHotCatalogAdapter(context: Context) : BaseRecyclerViewAdapter<ItemHomeHotCatalogChildBinding, HomeHotCatalog>(context) {

    override fun setViewBinding(view: View): ItemHomeHotCatalogChildBinding = ItemHomeHotCatalogChildBinding.bind(view)

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemHomeHotCatalogChildBinding = ItemHomeHotCatalogChildBinding.inflate(inflater, parent, attachToRoot)

    override fun show(binding: ItemHomeHotCatalogChildBinding, data: HomeHotCatalog, position: Int) {
        // Coil's load starts an asynchronous request tied to this ImageView, so each bind of a
        // recycled row issues a fresh request.
        binding.ivCover.load(data.thumb)
        binding.tvTitle.text = data.title

        // The root view is passed to onClick, so the whole item is the click target rather than
        // one inner view.
        onClick(binding.root,binding,data,position)
    }

}
