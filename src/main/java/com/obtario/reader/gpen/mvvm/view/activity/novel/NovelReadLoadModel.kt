/*
 * Is the placeholder page that the reader's load manager puts beside typeset chapters while a
 * neighbouring chapter is fetched. It inflates item_novel_load and only tints its loading text
 * with the reader's current text colour.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.content.Context
import android.view.View

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemNovelLoadBinding
import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.reader.lib.novel.solution.load.NovelLoadModel

/**
 * The page shown while the previous or next chapter loads.
 */
class NovelReadLoadModel : NovelLoadModel<ItemNovelLoadBinding>() {

    override val viewType: Int
        get() = R.layout.item_novel_load

    override fun onBind(view: View): ItemNovelLoadBinding = ItemNovelLoadBinding.bind(view)

    override fun onShow(context: Context, binding: ItemNovelLoadBinding, data: NovelPage, position: Int, config: NovelConfig) {
        // Follows config's text colour, so the loading text changes with the reader's colour
        // scheme.
        binding.tvLoad.setTextColor(config.textColor)
    }
}
