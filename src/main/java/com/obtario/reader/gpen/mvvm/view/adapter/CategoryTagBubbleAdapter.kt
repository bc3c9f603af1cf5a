/*
 * Keeps the same single-highlight tag list as the plain tag adapter but draws it as a bubble. The
 * highlighted row gets bold white text on a pink rounded background, and the others get normal
 * gray text on white. A flag list aligned with the data through set and add feeds show. check
 * moves the highlight and redraws the old and new rows, and getCheck returns the highlighted
 * position or -1.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemCategoryTagBinding
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class CategoryTagBubbleAdapter(context: Context) : BaseRecyclerViewAdapter<ItemCategoryTagBinding, String>(context) {

    private val mark = mutableListOf<Boolean>()

    private var check = -1

    override fun show(binding: ItemCategoryTagBinding, data: String, position: Int) {
        binding.tv.text = data
        if (mark[position]){
            binding.tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.tv.setTextColor(BaseExtension.getResColor(context, R.color.white))
            binding.tv.setBackgroundResource(R.drawable.shape_ff468d_16)
        }
        else{
            binding.tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.tv.setTextColor(BaseExtension.getResColor(context, R.color._5C595A))
            // The background is set to white in this branch because recycled rows may still carry
            // the pink bubble drawable from a highlighted item.
            binding.tv.setBackgroundColor(BaseExtension.getResColor(context, R.color.white))
        }
        onClick(binding.cl,binding,data,position)
    }

    override fun setViewBinding(view: View): ItemCategoryTagBinding = ItemCategoryTagBinding.bind(view)

    override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ItemCategoryTagBinding =
        ItemCategoryTagBinding.inflate(inflater, parent, attachToRoot)

    override fun set(data: List<String>, onChange: ((String) -> Unit)?) {
        super.set(data, onChange)
        mark.clear()
        data.forEach { mark.add(false) }
        // With check reset to -1, the next check call has no previous row to clear.
        check = -1
    }

    override fun add(data: List<String>, onChange: ((Int, String) -> Unit)?) {
        super.add(data, onChange)
        // Appended items start unhighlighted; earlier positions do not move, so the current check
        // index stays valid.
        data.forEach { mark.add(false) }
    }

    fun check(position: Int) {
        if (position < itemCount && position != check) {
            if (check >= 0) {
                mark[check] = false
                notifyItemChanged(check)
            }
            mark[position] = true
            notifyItemChanged(position)
            check = position
        }
    }

    fun getCheck(): Int = check

}
