/*
 * Shows the sign-in reward days: each SignItem gives the weekday label and gold amount, and the
 * row's position and status pick the coin icon, background and text colour. Status -1, 0 and 1
 * each have their own style, and status 0 also changes with the position.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemSigninBinding
import com.obtario.reader.gpen.mvvm.model.bean.SignIn
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class SignInAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemSigninBinding, SignIn.SignItem>(
        context
    ) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemSigninBinding {
        return ItemSigninBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemSigninBinding {
        return ItemSigninBinding.bind(view)
    }

    override fun show(binding: ItemSigninBinding, data: SignIn.SignItem, position: Int) {
        binding.tvWeek.text = data.week
        binding.tvGoldNum.text = data.gold.toString()
        // Days 4 and 7 (positions 3 and 6) show bonus coin icons
        when (position) {
            3 -> binding.ivGold.setImageResource(R.mipmap.icon_coin_4)
            6 -> binding.ivGold.setImageResource(R.mipmap.icon_coin_6)
            else -> binding.ivGold.setImageResource(if (data.status == 1) R.mipmap.icon_sign else R.mipmap.icon_coin_1)
        }
        // Status -1, 0 and 1 each set a background; 1 also switches the gold text to a different
        // colour, while -1 and 0 share one text colour.
        when (data.status) {
            -1 -> {
                binding.vBg.setBackgroundResource(R.drawable.shape_bec1c2_6)
                binding.tvGoldNum.setTextColor(ContextCompat.getColor(context, R.color._595B5C))
            }
            // A status-0 bonus day gets its own background so it stands out from ordinary status-0
            // days, while its text colour stays the same.
            0 -> if (position == 3 || position == 6) {
                binding.vBg.setBackgroundResource(R.drawable.shape_e9fc3a_6)
                binding.tvGoldNum.setTextColor(ContextCompat.getColor(context, R.color._595B5C))
            } else {
                binding.vBg.setBackgroundResource(R.drawable.shape_ebeff0_6)
                binding.tvGoldNum.setTextColor(ContextCompat.getColor(context, R.color._595B5C))
            }
            1 -> {
                binding.vBg.setBackgroundResource(R.drawable.shape_232323_6)
                binding.tvGoldNum.setTextColor(ContextCompat.getColor(context, R.color.FAFCFC))
            }
        }
        onClick(binding.cl, binding, data, position)
    }

}
