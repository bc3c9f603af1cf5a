/*
 * Shows version-two VIP purchase options as a single-choice list with an optional coupon badge on
 * every row. set loads the items and preselects the first, and check moves the selection and
 * refreshes only the two affected rows. setCoupon stores one coupon shared by all rows and rebinds
 * the whole list. show reads markList by position, so set must run before rows bind.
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
import com.obtario.reader.gpen.databinding.ItemVipCommodityV2Binding
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.melvitix.tools.base.BaseExtension.getResColor
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class VipCommodityV2Adapter(context: Context) :
    BaseRecyclerViewAdapter<ItemVipCommodityV2Binding, PayItemV2>(context) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemVipCommodityV2Binding = ItemVipCommodityV2Binding.inflate(inflater, parent, attachToRoot)


    override fun setViewBinding(view: View): ItemVipCommodityV2Binding = ItemVipCommodityV2Binding.bind(view)

    /**
     * One flag per item, index-matched to the list given to set; check keeps at most one true.
     */
    private val markList = mutableListOf<Boolean>()

    private var checkPosition = -1

    /**
     * Shared by every row rather than held per item; null hides the OFF badge.
     */
    private var couponDetail: CouponDetail? = null

    override fun show(binding: ItemVipCommodityV2Binding, data: PayItemV2, position: Int) {
        binding.tvName.text = data.title
        val subTitleC = data.subTitleC
        if (subTitleC != null) {
            val content = SpannableString(subTitleC)
            content.setSpan(
                StrikethroughSpan(),
                0,
                subTitleC.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.original.text = content
        }
        binding.price.text = "$${data.price}"
        // A null or empty subtitle hides its view, and subTitleC fills the struck-through text.
        binding.original.isVisible = !data.subTitleC.isNullOrEmpty()
        binding.tvTag1.isVisible = !data.subTitleB.isNullOrEmpty()
        binding.tvTag2.isVisible = !data.subTitleA.isNullOrEmpty()
        if (couponDetail != null) {
            binding.tvOff.isVisible = true
            // The coupon amount is shown as a percentage, so an amount of 20 renders as 20% OFF.
            binding.tvOff.text = "${couponDetail!!.amount}% OFF"
        } else binding.tvOff.isVisible = false
        binding.tvTag1.text = data.subTitleB
        binding.tvTag2.text = data.subTitleA
        // Only rows 0 and 1 restyle tvTag1 here; later rows get no background or color change from
        // this block.
        when(position) {
            0 -> {
                binding.tvTag1.setBackgroundResource(R.drawable.shape_fc624e_alpha_15_14)
                binding.tvTag1.setTextColor(context.getResColor(R.color.FC624E))
            }
            1 -> {
                binding.tvTag1.setBackgroundResource(R.drawable.shape_4ea3fc_alpha_15_14)
                binding.tvTag1.setTextColor(context.getResColor(R.color._4EA3FC))
            }
        }
        if (markList[position]) {
            binding.ivCheck.setBackgroundResource(R.mipmap.icon_shelf_history_check)
        } else {
            binding.ivCheck.setBackgroundResource(R.mipmap.icon_shelf_history_uncheck)
        }
        binding.cl.onClick(binding, data , position)
    }

    override fun set(data: List<PayItemV2>, onChange: ((PayItemV2) -> Unit)?) {
        // Runs before check(0) so that itemCount already counts the new items.
        super.set(data, onChange)
        markList.clear()
        // Cleared so that an earlier selection of row 0 does not make check(0) return early.
        checkPosition = -1
        data.forEach {
            markList.add(false)
        }
        if (data.isNotEmpty()) {
            check(0)
        }
    }

    fun setCoupon(couponDetail: CouponDetail?) {
        this.couponDetail = couponDetail
        // Every row shows the coupon, so all rows are rebound instead of one.
        notifyDataSetChanged()
    }

    fun check(position: Int) {
        // Positions at or past itemCount and the row already selected are ignored. Moving from row
        // 1, check(0) clears and refreshes row 1, then sets and refreshes row 0.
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
