/*
 * Binds one tab of a navigation bar from a NavigationBean and animates it into its selected or
 * unselected look. show sets the title and icons and shifts the text and selected icon by 15f.px
 * in opposite directions. It then compares the owning NavigationAdapter's selectedPosition with
 * this position and runs select or unSelect, whose 200 ms animations slide both views back to
 * zero. A selection change only appears when the tab is bound again.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.NavigationHolderBinding
import com.obtario.reader.gpen.mvvm.model.bean.local.NavigationBean
import com.obtario.reader.gpen.mvvm.view.adapter.NavigationAdapter
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.utils.SizeUtils.px

class NavigationBarViewHolder(navigationBean: NavigationBean) :
    BaseMultipleViewHolder<NavigationHolderBinding, NavigationBean>(navigationBean) {
    private var layout = R.layout.navigation_holder
    override fun getLayout(): Int {
        return layout
    }

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun setViewBinding(view: View): NavigationHolderBinding {
        return NavigationHolderBinding.bind(view)
    }

    override fun show(
        context: Context,
        binding: NavigationHolderBinding,
        data: NavigationBean?,
        position: Int
    ) {
        data?.let {
            binding.tv.text = it.title
            // These offsets are set without animation, so each bind starts from displaced
            // positions that select or unSelect then slide back to 0.
            binding.tv.translationX = 15f.px
            binding.ivSelect.translationX = (-15f).px
            // This holder must sit in a NavigationAdapter or the cast throws; a null selection means no
            // tab matches.
            val selected = (adapter as NavigationAdapter).selectedPosition
            // A bean with no icon leaves whatever drawable the image view already had.
            it.icon?.let { icon ->
                binding.ivNormal.setImageResource(icon)
            }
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

    /**
     * Fades in the selected icon, background and title over 200 ms while the normal icon fades
     * out. Each animate() call replaces any running animation of the same properties on that view.
     */
    private fun select() {
        binding.ivSelect.animate().translationX(0f).setDuration(200L).alpha(1f).start()
        binding.ivNormal.animate().setDuration(200L).alpha(0f).start()
        binding.vBg.animate().setDuration(200L).alpha(1f).start()
        binding.tv.animate().translationX(0f).setDuration(200L).alpha(1f).start()
    }

    /**
     * Mirrors select, except that the title also fades to 0.
     */
    private fun unSelect() {
        binding.ivSelect.animate().translationX(0f).setDuration(200L).alpha(0f).start()
        binding.ivNormal.animate().setDuration(200L).alpha(1f).translationX(0f).start()
        binding.vBg.animate().setDuration(200L).alpha(0f).start()
        binding.tv.animate().translationX(0f).setDuration(200L).alpha(0f).start()
    }
}
