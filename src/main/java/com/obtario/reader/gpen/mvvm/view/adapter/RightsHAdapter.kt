/*
 * Binds VIP right items as cells with an icon, a title and a tag image, and draws a divider after
 * most cells.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import coil.load
import com.obtario.reader.gpen.databinding.ItemVipRightsBinding
import com.obtario.reader.gpen.mvvm.model.bean.VipRightItem
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class RightsHAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemVipRightsBinding, VipRightItem>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemVipRightsBinding {
        return ItemVipRightsBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemVipRightsBinding {
        return ItemVipRightsBinding.bind(view)
    }

    override fun show(binding: ItemVipRightsBinding, data: VipRightItem, position: Int) {
        // The divider is hidden on every fourth cell: positions 3, 7 and 11 give (position + 1) %
        // 4 == 0, while positions 0 to 2 keep it.
        when ((position + 1) % 4) {
            0 -> {
                binding.line.isVisible = false
            }

            else -> {
                binding.line.isVisible = true
            }
        }
        binding.iv.load(data.icon)
        // Without a text color the title keeps whatever color it already has.
        data.textColor?.let { binding.tv.setTextColor(it) }
        binding.tv.text = data.title
        binding.ivSvipTag.load(data.tag)
    }
}
