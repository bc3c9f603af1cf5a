/*
 * Shows VIP purchase options as a single-choice list. set loads the items and preselects the
 * first, check moves the selection, and show draws each row from its flag in markList. markList
 * and checkPosition are kept in step with the base adapter's data, so set must run before any row
 * binds.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemVipCommodityBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class VipCommodityAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemVipCommodityBinding, PayItem>(context) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemVipCommodityBinding = ItemVipCommodityBinding.inflate(inflater, parent, attachToRoot)


    override fun setViewBinding(view: View): ItemVipCommodityBinding = ItemVipCommodityBinding.bind(view)

    /**
     * One flag per item, index-matched to the list given to set; at most one is true.
     */
    private val markList = mutableListOf<Boolean>()

    private var checkPosition = -1

    override fun show(binding: ItemVipCommodityBinding, data: PayItem, position: Int) {
        binding.tvName.text = data.title
        val subTitleB = data.sub_title_b
        if (subTitleB != null) {
            val content = SpannableString(subTitleB)
            content.setSpan(
                StrikethroughSpan(),
                0,
                subTitleB.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.original.text = content
        }
        // A literal dollar sign goes before the price, so a price of 9.99 renders as $9.99.
        binding.price.text = "$${data.price}"
        binding.tvTag.text = data.center_info
        binding.tvTag1.text = data.sub_title_c
        binding.tvTag2.text = data.center_info
        // The first two rows each get their own tag background, and every later row shares a
        // third.
        when(position) {
            0 -> {
                binding.tvTag1.setBackgroundResource(R.drawable.shape_f74d31_f731bd)

            }

            1 -> {
                binding.tvTag1.setBackgroundResource(R.drawable.shape_b0db50_d8cb88_4)
            }

            else -> {
                binding.tvTag1.setBackgroundResource(R.drawable.shape_506cdb_88acdb_4)
            }
        }
        // Reads markList by position, which throws if set has not sized markList for this
        // position.
        if (markList[position]) {
            binding.bg.setBackgroundResource(R.drawable.shape_stroke_31cef7_12)
            binding.tvTag.isVisible = true
            binding.tvTag2.isVisible = false
        } else {
            binding.bg.setBackgroundResource(R.drawable.shape_232323_12)
            binding.tvTag.isVisible = false
            binding.tvTag2.isVisible = true
        }
        binding.cl.onClick(binding, data , position)
    }

    override fun set(data: List<PayItem>, onChange: ((PayItem) -> Unit)?) {
        // Runs first so that itemCount already counts the new items when check(0) tests its
        // bounds.
        super.set(data, onChange)
        markList.clear()
        // Reset so the equality guard in check does not skip reselecting row 0 when the previous
        // list also had row 0 selected.
        checkPosition = -1
        data.forEach {
            markList.add(false)
        }
        if (data.isNotEmpty()) {
            check(0)
        }
    }

    /**
     * Moving from row 0 to row 2 clears flag 0, refreshes row 0, sets flag 2, refreshes row 2 and
     * stores 2. A position past the end or equal to the current one is ignored.
     */
    fun check(position: Int) {
        if (position >= itemCount || position == checkPosition) return
        if (checkPosition >= 0) {
            markList[checkPosition] = false
            notifyItemChanged(checkPosition)
        }
        markList[position] = true
        notifyItemChanged(position)
        checkPosition = position
    }
}
