/*
 * Binds rows that each hold a list of VIP privileges, writing the titles and icons of up to four
 * entries into four fixed slots.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtario.reader.gpen.databinding.ItemReadVipPriviegeBinding
import com.obtario.reader.gpen.mvvm.model.bean.VipPrivilege
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class ReadPrivilegeAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemReadVipPriviegeBinding, List<VipPrivilege>>(context) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemReadVipPriviegeBinding {
        return ItemReadVipPriviegeBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemReadVipPriviegeBinding {
        return ItemReadVipPriviegeBinding.bind(view)
    }

    override fun show(binding: ItemReadVipPriviegeBinding, data: List<VipPrivilege>, position: Int) {
        // Entries 0 and 1 are read with no size check, so every row's list needs at least two
        // entries; a shorter list throws.
        binding.run {
            t1.text = data[0].title
            // A null icon leaves the slot's current image as it is.
            data[0].icon?.let { tag1.setImageResource(it) }

            t2.text = data[1].title
            data[1].icon?.let { tag2.setImageResource(it) }

            // Slots three and four are filled only when there are four or more entries. A list of
            // three leaves both slots unchanged and never shows its third entry.
            if (data.size >= 4) {
                t3.text = data[2].title
                data[2].icon?.let { tag3.setImageResource(it) }

                t4.text = data[3].title
                data[3].icon?.let { tag4.setImageResource(it) }
            }

        }
    }

}
