/*
 * Binds each menu entry of the mine page: icon, title and a new badge, plus the coin balance on
 * the first row. Every row's container is wired to the base adapter's click handling.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ItemMyBinding
import com.obtario.reader.gpen.mvvm.model.bean.MyItemBean
import com.melvitix.tools.base.BaseRecyclerViewAdapter

/**
 * The mine page menu. Row 0 is the gold coin entry and shows the user's coin balance.
 */
class MyItemAdapter(context: Context) : BaseRecyclerViewAdapter<ItemMyBinding, MyItemBean>(context) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemMyBinding {
        return ItemMyBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemMyBinding {
        return ItemMyBinding.bind(view)
    }

    override fun show(binding: ItemMyBinding, data: MyItemBean, position: Int) {
        binding.ivIcon.setImageResource(data.icon)
        binding.tvTitle.text = data.str
        // Only isNew == 1 shows the badge; any other value hides it.
        binding.tvNew.visibility = if (data.isNew == 1) View.VISIBLE else View.GONE
        val user = Constant.user
        // The else branch also hides the value on recycled rows, and row 0 shows no balance while
        // Constant.user is null.
        if (position == 0 && user != null) {
            binding.tvValue.text = user.score.toString()
            binding.tvValue.visibility = View.VISIBLE
        } else {
            binding.tvValue.visibility = View.GONE
        }
        onClick(binding.cl, binding, data, position)
    }
}
