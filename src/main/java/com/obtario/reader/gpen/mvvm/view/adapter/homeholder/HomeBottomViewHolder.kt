/*
 * Shows a nullable string in the text view of a home list item, using a layout id that setLayout
 * can replace before getLayout reads it.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeBottomBinding
import com.melvitix.tools.base.BaseMultipleViewHolder

class HomeBottomViewHolder(data: String?) : BaseMultipleViewHolder<ItemHomeBottomBinding, String>(data) {

    private var layout = R.layout.item_home_bottom

    override fun getLayout() = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun setViewBinding(view: View) = ItemHomeBottomBinding.bind(view)

    override fun show(context: Context, binding: ItemHomeBottomBinding, data: String?, position: Int) {
        // A null string leaves the text view blank.
        binding.tv.text = data
    }
}
