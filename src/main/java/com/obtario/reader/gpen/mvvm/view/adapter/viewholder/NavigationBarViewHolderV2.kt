/*
 * Binds a navigation tab that swaps images instead of animating. show sets the title, compares
 * this position with the owning NavigationAdapter's selectedPosition and calls select or unSelect.
 * Those load selectIcon or icon into ivSelect through Coil, so that single view shows both states.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.NavigationHolderV2Binding
import com.obtario.reader.gpen.mvvm.model.bean.local.NavigationBean
import com.obtario.reader.gpen.mvvm.view.adapter.NavigationAdapter
import com.melvitix.tools.base.BaseMultipleViewHolder

class NavigationBarViewHolderV2(navigationBean: NavigationBean) :
    BaseMultipleViewHolder<NavigationHolderV2Binding, NavigationBean>(navigationBean) {
    private var layout = R.layout.navigation_holder_v2
    override fun getLayout(): Int {
        return layout
    }

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun setViewBinding(view: View): NavigationHolderV2Binding {
        return NavigationHolderV2Binding.bind(view)
    }

    override fun show(
        context: Context,
        binding: NavigationHolderV2Binding,
        data: NavigationBean?,
        position: Int
    ) {
        data?.let {
            binding.tv.text = it.title
            // The cast requires a NavigationAdapter; a null selection leaves every tab unselected.
            val selected = (adapter as NavigationAdapter).selectedPosition
            // Both branches below then start a Coil load into this same ivSelect.
            it.selectIcon?.let {
                binding.ivSelect.setImageResource(it)
            }
            if (selected != null && selected == position) {
                select()
            } else {
                unSelect()
            }
        }
        onClick(binding.root)
    }

    private fun select() {
        // This reads the inherited data property, not show's parameter, so the two must refer to
        // the same bean.
        binding.ivSelect.load(data?.selectIcon)
    }

    private fun unSelect() {
        binding.ivSelect.load(data?.icon)
    }

}
