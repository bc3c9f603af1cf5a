/*
 * Defines a comic reader page item for an ad slot. It uses the item_comic_read_ad layout as its
 * view type and binds with ItemComicReadAdBinding, while onShow leaves the bound views unchanged.
 */
package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.content.Context
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemComicReadAdBinding
import com.melvitix.reader.lib.comic.ComicConfig
import com.melvitix.reader.lib.comic.bean.ComicPage
import com.melvitix.reader.lib.comic.model.ComicModel

class ReadAdModel( page: ComicPage) : ComicModel<ItemComicReadAdBinding>(page) {
    /**
     * The layout resource id doubles as the view type.
     */
    override val viewType: Int = R.layout.item_comic_read_ad

    override fun onShow(
        context: Context,
        binding: ItemComicReadAdBinding,
        data: ComicPage,
        position: Int,
        config: ComicConfig
    ) {

    }

    override fun onBind(view: View): ItemComicReadAdBinding  = ItemComicReadAdBinding.bind(view)
}
