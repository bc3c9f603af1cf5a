/*
 * Shows a list of background colors as swatches and keeps one of them selected. checkList holds
 * one flag per item, kept in step with check, the selected index. set marks index 0 as selected,
 * check moves the selection and rebinds the affected rows, and show draws each border from its
 * flag.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemNocelSetBgBinding
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class NovelSettingBgAdapter(context: Context) :
    BaseRecyclerViewAdapter<ViewBinding, Any>(context) {

    private var check = 0
    private val checkList: MutableList<Boolean> = mutableListOf()

    override fun show(binding: ViewBinding, data: Any, position: Int) {
        // Items must be Numbers holding a color int; any other data type fails the cast.
        show(binding as ItemNocelSetBgBinding, (data as Number).toInt(), position)
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemNocelSetBgBinding =
        ItemNocelSetBgBinding.inflate(inflater, parent, attachToRoot)

    override fun setViewBinding(view: View): ItemNocelSetBgBinding =
        ItemNocelSetBgBinding.bind(view)

    override fun set(data: List<Any>, onChange: ((Any) -> Unit)?) {
        super.set(data, onChange)
        data.forEachIndexed { index, _ ->
            checkList.add(index == 0)
        }
    }

    /**
     * Positions outside checkList are ignored; selecting the current position just rebinds it.
     */
    fun check(position: Int) {
        if (position in checkList.indices) {
            if (check != position) {
                checkList[check] = false
                notifyItemChanged(check)
            }
            checkList[position] = true
            check = position
            notifyItemChanged(position)
        }
    }

    protected fun show(
        binding: ItemNocelSetBgBinding,
        data: Int,
        position: Int
    ) {
        binding.tvItem.setBackgroundColor(data)
        if (position in checkList.indices) {
            // Unselected swatches get a border in their own fill color, so only the selected one
            // shows the accent outline.
            binding.tvItem.setBorderColor(
                if (checkList[position]) BaseExtension.getResColor(R.color.FF468D) else data
            )
        }
        onClick(binding.cl, binding, data, position)
    }
}
