/*
 * Shows VIP purchase options as cards with one highlighted card, tracked by index. set loads the
 * list and marks only the first item as chosen. check moves the highlight and redraws the old and
 * new rows. show paints each row from its PayItemV2, its flag and an optional shared coupon. The
 * adapter's type decides which rows get the tag color pairs.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemReadSvipCommodityV2Binding
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.melvitix.tools.base.BaseExtension.getColor
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.utils.log
import com.melvitix.tools.widget.span.SpanUtils

class ReadCommoditySvipAdapterV2(context: Context, val type: String? = "vipActivity") :
    BaseRecyclerViewAdapter<ItemReadSvipCommodityV2Binding, PayItemV2>(context) {

    /**
     * Index of the highlighted item; it starts at 0 to match the first entry that set marks as
     * chosen.
     */
    var check: Int = 0
    /**
     * One flag per item, kept parallel to the data, telling show whether to draw the highlighted
     * style.
     */
    private val mark: MutableList<Boolean> = mutableListOf()
    private var couponDetail: CouponDetail? = null

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemReadSvipCommodityV2Binding {
        return ItemReadSvipCommodityV2Binding.inflate(inflater, parent, attachToRoot)
    }


    override fun setViewBinding(view: View): ItemReadSvipCommodityV2Binding {
        return ItemReadSvipCommodityV2Binding.bind(view)
    }

    override fun set(data: List<PayItemV2>, onChange: ((PayItemV2) -> Unit)?) {
        super.set(data, onChange)
        // Rebuilt on every set so its size matches the new data; for three items it becomes true,
        // false, false.
        mark.clear()
        val size = data.size
        for (i in 0 until size) {
            mark.add(i == 0)
        }
    }

    public fun check(position: Int) {
        // Picking the current item or an index outside the list does nothing. Moving from 0 to 2
        // clears mark[0] and redraws row 0, then sets mark[2] and redraws row 2.
        if (position != check && position >= 0 && position < itemCount) {
            if (check >= 0) {
                mark[check] = false
                notifyItemChanged(check)
                log("ReadCommoditySvipAdapterV2", "check = $check position = $position")
            }

            mark[position] = true
            check = position
            notifyItemChanged(position)

        }
    }

    override fun show(binding: ItemReadSvipCommodityV2Binding, data: PayItemV2, position: Int) {
        log("ReadCommoditySvipAdapterV2 show", "check = $check position = $position")
        binding.run {
            tvSvipSuggestions.text = data.centerInfo
            tvSvipSuggestions.isVisible = !data.centerInfo.isNullOrEmpty()

            purchasePercentage.text = data.subTitleB
            purchasePercentage.isVisible = !data.subTitleB.isNullOrEmpty()
            with(SpanUtils) {
                // The whole old-price text is struck through. A null subTitleC skips the span, and
                // the label is then hidden below.
                data.subTitleC?.toSpannableString {
                    setSpan(
                        StrikethroughSpan(),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }?.load(binding.originalPrice)
            }
            originalPrice.isVisible = !data.subTitleC.isNullOrEmpty()
            svipItemTitle.text = data.title
            tvPrice.text = data.showPrice
            priceUnit.text = data.symbol
            val color = mutableListOf(
                R.color._261A77F2.getColor(),
                R.color._26FFD049.getColor()
            )

            val textColor = mutableListOf(
                R.color._1A77F2.getColor(),
                R.color._997D2C.getColor()
            )
            // Level 7 items use the red pair on both tags. Other items keep red only on the
            // suggestion tag and take the second tag's colors from the lists above, chosen by row.
            when {
                data.vipLevel == 7 -> {
                    run {
                        tvSvipSuggestions.setBackgroundColor(R.color._26FC624E.getColor())
                        tvSvipSuggestions.setTextColor(R.color.FC624E.getColor())
                        purchasePercentage.setBackgroundColor(R.color._26FC624E.getColor())
                        purchasePercentage.setTextColor(R.color.FC624E.getColor())
                    }
                }

                else -> {
                    run {
                        tvSvipSuggestions.setBackgroundColor(R.color._26FC624E.getColor())
                        tvSvipSuggestions.setTextColor(R.color.FC624E.getColor())
                        // In the reading dialog the lists are offset by one, so rows 1 and 2 get
                        // the first and second pairs; in the VIP screen rows 0 and 1 do. Rows
                        // outside those ranges get no tag color set here.
                        if (type == "readBuyDialog" && position - 1 in color.indices) {
                            purchasePercentage.setBackgroundColor(color[position - 1])
                            purchasePercentage.setTextColor(textColor[position - 1])
                        } else if (type == "vipActivity" && position in color.indices) {
                            purchasePercentage.setBackgroundColor(color[position])
                            purchasePercentage.setTextColor(textColor[position])
                        }
                    }
                }
            }
        }

        if (couponDetail != null) {
            couponDetail?.run {
                // Inside run the coupon is the receiver, so type here is the coupon's own field,
                // not the adapter's. Type 3 hides the label; any other type shows the amount, so
                // 20 gives "20% OFF".
                if (type != 3) {
                    binding.tvOff.isVisible = true
                    binding.tvOff.text = "${amount}% OFF"
                } else {
                    binding.tvOff.isVisible = false
                }
            }
        } else {
            binding.tvOff.isVisible = false
        }

        // A row is restyled only when it has a flag. Highlighted rows get the stroked card and
        // accent price; the others get the plain card, a white price and a dimmer title.
        if (mark.isNotEmpty() && position >= 0 && position < mark.size) {
            if (mark[position]) {
                binding.cl.setBackgroundResource(R.drawable.shape_ff468d_stroke_16)
                binding.svipItemTitle.setTextColor(R.color.text_3.getColor())
                binding.tvPrice.setTextColor(R.color.FF468D.getColor())
                binding.priceUnit.setTextColor(R.color.FF468D.getColor())
            } else {
                binding.cl.setBackgroundResource(R.drawable.shape_333333_16)
                binding.tvPrice.setTextColor(R.color.white.getColor())
                binding.priceUnit.setTextColor(R.color.white.getColor())
                binding.svipItemTitle.setTextColor(R.color._80Ffffff.getColor())
            }
        }

        onClick(binding.cl, binding, data, position)

    }

    fun setCoupon(couponDetail: CouponDetail?) {
        this.couponDetail = couponDetail
        // Every row is redrawn because each one shows the shared discount label.
        notifyDataSetChanged()
    }
}
