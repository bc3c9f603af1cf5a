/*
 * Binds one pay option from PayItem.StoryExt, showing the current price as plain text and the old
 * price struck through. The check mark is not part of binding: changeCheck is called separately to
 * show or hide ivCheck, and a rebind leaves it as it was.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemEtoryExtBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.melvitix.tools.base.BaseMultipleViewHolder

class ReadBookVipViewHolder(storyExt: PayItem.StoryExt) :
    BaseMultipleViewHolder<ItemEtoryExtBinding, PayItem.StoryExt>(storyExt) {

    private var layout: Int = R.layout.item_etory_ext

    override fun setViewBinding(view: View): ItemEtoryExtBinding {
        return ItemEtoryExtBinding.bind(view)
    }

    override fun getLayout(): Int = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(
        context: Context,
        binding: ItemEtoryExtBinding,
        data: PayItem.StoryExt?,
        position: Int
    ) {
        binding.price.text = data?.price
        val oldPrice = SpannableString(data?.old_price)
        // The span runs from 0 to length, so the whole old price is struck through; for old_price
        // "9.99" it covers 0 to 4.
        oldPrice.setSpan(StrikethroughSpan(), 0, oldPrice.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvOriginal.text = oldPrice
    }

    /**
     * visibility takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun changeCheck(visibility: Int) {
        binding.ivCheck.visibility = visibility
    }
}
