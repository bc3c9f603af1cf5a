/*
 * Binds chapter rows for a comic, showing a cover image, a title and a lock icon, with the title
 * colored pink for the row whose position equals check.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import coil.load

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemComicDetailBinding
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class ComicDetailAdapter(context: Context) : BaseRecyclerViewAdapter<ItemComicDetailBinding, ChapterList>(context) {

    /** The position shown as the current chapter; -1 for none. */
    var check: Int = -1

    override fun setViewBinding(view: View): ItemComicDetailBinding = ItemComicDetailBinding.bind(view)

    override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ItemComicDetailBinding =
        ItemComicDetailBinding.inflate(inflater, parent, attachToRoot)

    override fun show(binding: ItemComicDetailBinding, data: ChapterList, position: Int) {
        binding.ivCover.load(data.thumb)
        binding.tvTitle.text = data.title
        // The color depends on check at bind time, so after changing check the affected rows must
        // be redrawn for the color to update.
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, if (position == check) R.color.FF468D else R.color.text_3))
        // The lock is hidden when the chapter is bought (is_buy == 1), when status is 0, or when
        // the user is VIP. For example, is_buy 0, status 1 and a non-VIP user shows the lock.
        binding.ivLock.visibility = if (data.is_buy == 1) View.GONE else if (data.status == 0 || UserUtils.isVip()) View.GONE else View.VISIBLE
        onClick(binding.cl,binding,data,position)
    }

}
