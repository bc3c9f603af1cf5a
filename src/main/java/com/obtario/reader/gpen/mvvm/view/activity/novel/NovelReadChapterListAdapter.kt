/*
 * Binds chapter titles in a chapter list and highlights the row whose position equals checked;
 * changing checked rebinds only the old and new rows.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemNovelReadChapterListBinding
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class NovelReadChapterListAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemNovelReadChapterListBinding, NovelChapterList>(
        context
    ) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemNovelReadChapterListBinding =
        ItemNovelReadChapterListBinding.inflate(inflater, parent, attachToRoot)

    override fun setViewBinding(view: View): ItemNovelReadChapterListBinding =
        ItemNovelReadChapterListBinding.bind(view)

    override fun show(
        binding: ItemNovelReadChapterListBinding,
        data: NovelChapterList,
        position: Int
    ) {
        binding.root.text = data.title
        // Only the row at the checked position gets the accent color; every other row, and all
        // rows when checked is null, use text_3.
        binding.root.setTextColor(
            when (checked) {
                null -> BaseExtension.getColor(R.color.text_3)
                position -> BaseExtension.getColor(R.color.FF468D)
                else -> BaseExtension.getColor(R.color.text_3)
            }
        )
        onClick(binding.root, binding, data, position)
    }

    /**
     * Position of the highlighted row, or null for none. The setter ignores unchanged values and
     * notifies the previous position before the new one, so both rows redraw.
     */
    var checked: Int? = null
        set(value) {
            if (field != value) {
                val oldField = field
                field = value
                oldField?.let { notifyItemChanged(it) }
                field?.let { notifyItemChanged(it) }
            }
        }
}
