/*
 * Shows purchasable plans as single-select cards. Each card has optional suggestion, percentage
 * and struck-through original-price lines, a price with its symbol, and a discount badge driven by
 * a shared coupon. The selection lives in `check` and in a parallel `mark` list with one flag per
 * item. set() rebuilds `mark` after the base class stores the data, then selects the first item.
 * check() moves the flag and refreshes the old and new rows, and show() styles each card from
 * mark[position]. setCoupon() stores the coupon and redraws every row, because the badge depends
 * on it.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemReadVipCommodityBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.widget.span.SpanUtils

class ReadCommodityAdapter(context: Context) :
    BaseRecyclerViewAdapter<ViewBinding, PayItemV2>(context) {
    /**
     * Selected index, or -1 when nothing is selected. Its public setter and setCheck() change only
     * the index and leave `mark` and the rows untouched, so check() is what moves the visible
     * selection.
     */
    var check: Int = -1

    // Call form of check, used by the older lock sheet.
    @JvmName("setCheckPosition") fun setCheck(position: Int) {
        check = position
    }

    override fun show(binding: ViewBinding, data: PayItemV2, position: Int) {
        show(binding as ItemReadVipCommodityBinding, data, position)
    }

    /**
     * `mark` must be refilled to the new size before check(0), because check() indexes it.
     * Resetting check to -1 means a stale 0 does not make check(0) skip, and no index from the old
     * list gets cleared. For three items, mark becomes [true, false, false] and check becomes 0.
     */
    override fun set(data: List<PayItemV2>, onChange: ((PayItemV2) -> Unit)?) {
        super.set(data, onChange)
        mark.clear()
        check = -1
        for (index in 0 until data.size){
            mark.add(false)
        }
        check(0)
    }

    /**
     * One flag per item, true only at the selected index. set() sizes it to match the data.
     */
    private val mark: MutableList<Boolean> = mutableListOf()

    /**
     * Ignores positions not below itemCount and the one already selected. Example: with check 1,
     * check(0) sets mark[1] false, refreshes row 1, sets mark[0] true, refreshes row 0 and stores
     * 0.
     */
    fun check(position: Int) {
        if (position != check && position < itemCount) {
            if (check >= 0) {
                mark[check] = false
                notifyItemChanged(check)
            }
            mark[position] = true
            notifyItemChanged(position)
            check = position
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemReadVipCommodityBinding {
        return ItemReadVipCommodityBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemReadVipCommodityBinding {
        return ItemReadVipCommodityBinding.bind(view)
    }

    /**
     * Each optional line is shown only when its text is non-null and non-empty, and hidden
     * otherwise.
     */
    protected fun show(binding: ItemReadVipCommodityBinding, data: PayItemV2, position: Int) {
        binding.tvSvipSuggestions.setText(data.centerInfo)
        binding.tvSvipSuggestions.visibility = if (data.centerInfo.isNullOrEmpty()) View.GONE else {
            View.VISIBLE
        }
        binding.purchasePercentage.text =data.subTitleB
        binding.purchasePercentage.visibility = if (data.subTitleB.isNullOrEmpty()) View.GONE else {
            View.VISIBLE
        }
        // Strikes through the whole of subTitleC and loads the span into originalPrice. A null
        // subTitleC skips this, and the line below hides the view.
        data.subTitleC?.let {
            SpanUtils.toSpannableString(it) {
                setSpan(StrikethroughSpan(),0,length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }?.let { span -> SpanUtils.load(span, binding.originalPrice) }
        }
        binding.originalPrice.visibility = if (data.subTitleC.isNullOrEmpty()) View.GONE else {
            View.VISIBLE
        }

        binding.svipItemTitle.setText(data.title)
        binding.tvPrice.setText(data.price)
        binding.priceUnit.setText(data.symbol)
        // The badge shows "amount% OFF" for any coupon whose type is not 3. For example, amount 20
        // shows "20% OFF". With no coupon, or with type 3, the badge is hidden.
        if(couponDetail!=null){
            if(couponDetail?.type!=3){
                binding.tvOff.visibility=View.VISIBLE
                binding.tvOff.text="${couponDetail?.amount}% OFF"
            }else{
                binding.tvOff.visibility=View.GONE
            }
        }else{
            binding.tvOff.visibility=View.GONE
        }
        // mark[position] throws IndexOutOfBoundsException when `mark` has no entry for this
        // position. The catch prints the stack trace, and the card keeps whatever styling it had
        // before.
        try {
            if (mark[position]) {
                binding.cl.setBackgroundResource(R.drawable.shape_ff468d_stroke_16)
                binding.tvSvipSuggestions.setBackgroundResource(R.drawable.shape_ffe8e5_14)
                binding.tvSvipSuggestions.setTextColor(BaseExtension.getResColor(context, R.color.FC624E))
                binding.tvPrice.setTextColor(BaseExtension.getResColor(context, R.color.FF468D))
                binding.priceUnit.setTextColor(BaseExtension.getResColor(context, R.color.FF468D))
                binding.ivIsCheck.setImageResource(R.mipmap.icon_checked_privacy)
            } else {
                binding.cl.setBackgroundResource(R.drawable.shape_stroke_fcfafb_16)
                binding.tvPrice.setTextColor(BaseExtension.getResColor(context, R.color._5C595A))
                binding.priceUnit.setTextColor(BaseExtension.getResColor(context, R.color._5C595A))
                binding.tvSvipSuggestions.setBackgroundResource(R.drawable.shape_e2edfc_14)
                binding.tvSvipSuggestions.setTextColor(BaseExtension.getResColor(context, R.color._4EA3FC))
                binding.ivIsCheck.setImageResource(R.mipmap.icon_uncheck_privacy)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The whole card is the click target.
        onClick(binding.cl, binding, data, position)
    }

    /**
     * Coupon applied to every card. It stays null until setCoupon() is called.
     */
    private var couponDetail : CouponDetail?=null
    fun setCoupon(couponDetail : CouponDetail?){
        this.couponDetail=couponDetail
        // The coupon affects every row's badge, so the whole list is redrawn rather than single
        // items.
        notifyDataSetChanged()
    }
}
