/*
 * Binds PayItem rows into ItemWalletBinding views for a wallet list. The coin icon is picked by
 * row position. The title, price and symbol are filled from the item. The row container cl is
 * passed to the base class's onClick together with the binding, item and position.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemWalletBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class WalletAdapter(context: Context) : BaseRecyclerViewAdapter<ItemWalletBinding, PayItem>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemWalletBinding {
        return ItemWalletBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemWalletBinding {
        return ItemWalletBinding.bind(view)
    }

    override fun show(binding: ItemWalletBinding, data: PayItem, position: Int) {
        data.price?.also {
            binding.tvFirst.text = it
        }
        // This holds for every position inside the adapter's own list. For example, with 8 items,
        // positions 0 to 7 pass the check.
        if (this.data.size >= position + 1) {
            // Positions 0 to 5 map to icon_coin_1 to icon_coin_6 in order. Position 5 and every
            // later position share icon_coin_6, so rows past the sixth repeat the last icon.
            when (position) {
                0 -> {
                    binding.ivIcon.setImageResource(R.mipmap.icon_coin_1)
                }
                1 -> {
                    binding.ivIcon.setImageResource(R.mipmap.icon_coin_2)
                }
                2 -> {
                    binding.ivIcon.setImageResource(R.mipmap.icon_coin_3)
                }
                3 -> {
                    binding.ivIcon.setImageResource(R.mipmap.icon_coin_4)
                }
                4 -> {
                    binding.ivIcon.setImageResource(R.mipmap.icon_coin_5)
                }
                5 -> {
                    binding.ivIcon.setImageResource(R.mipmap.icon_coin_6)
                }

                else -> {
                    binding.ivIcon.setImageResource(R.mipmap.icon_coin_6)
                }

            }
        }

        binding.tvGoldNum.text = data.title
        binding.tvMoney.text = "${data.price}"
        binding.symbol.text = data.symbol

        // This is called last, once every field of this position is set, and it hands over the
        // container cl with this row's binding, data and position.
        onClick(binding.cl, binding, data, position)
    }
}
