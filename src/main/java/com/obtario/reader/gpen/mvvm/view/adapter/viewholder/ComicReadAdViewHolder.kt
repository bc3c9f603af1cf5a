/*
 * Holds an ad slot in the comic reader list. It is built with null data, and show binds nothing,
 * so the slot shows its layout unchanged.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemComicReadAdBinding
import com.melvitix.tools.base.BaseMultipleViewHolder

class ComicReadAdViewHolder() :
    BaseMultipleViewHolder<ItemComicReadAdBinding, Any>(null) {

    init { setLayout(R.layout.item_comic_read_ad) }

    override fun setViewBinding(view: View): ItemComicReadAdBinding {
        return ItemComicReadAdBinding.bind(view)
    }

    /**
     * The body is empty on purpose, because the holder carries no model item to bind.
     */
    override fun show(
        context: Context,
        binding: ItemComicReadAdBinding,
        data: Any?,
        position: Int
    ) {
    }
}
