/*
 * Hosts the followed list and the history list as two child fragments in one container, and the
 * tab bar shows one of them at a time. One edit flag is kept here and handed only to the child
 * that is showing. A child's onDelete, a tab switch or hiding the shelf turns editing off, and a
 * shared LiveData can ask for the history tab on arrival.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.FragmentShelfBinding
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.utils.ViewUtils

/**
 * 书架：关注列表（下标 0）和阅读历史（下标 1），右上角切换编辑模式
 */
class ShelfFragment : BaseFragment<FragmentShelfBinding>() {

    override val inflate: (LayoutInflater) -> FragmentShelfBinding
        get() = FragmentShelfBinding::inflate

    private lateinit var collectFragment: ShelfCollectFragment

    private lateinit var historyFragment: ShelfHistoryFragment

    private var current = 0

    private var isEdit = false

    override fun init() {
        ViewUtils.paddingTopByStatusBar(binding.flTop)
        // Children are looked up by tag first, so a recreated fragment reuses the restored
        // instances instead of adding them twice.
        collectFragment = childFragmentManager.findFragmentByTag(TAG_COLLECT) as? ShelfCollectFragment ?: ShelfCollectFragment()
        historyFragment = childFragmentManager.findFragmentByTag(TAG_HISTORY) as? ShelfHistoryFragment ?: ShelfHistoryFragment()
        // Both children are added in one transaction with history hidden, so the followed list
        // shows first.
        if (!collectFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(binding.flContent.id, collectFragment, TAG_COLLECT)
                .add(binding.flContent.id, historyFragment, TAG_HISTORY)
                .hide(historyFragment)
                .commitNowAllowingStateLoss()
        }
        // A successful unfollow or deletion in a child ends edit mode here.
        collectFragment.onDelete = { setEdit(false) }
        historyFragment.onDelete = { setEdit(false) }
        binding.tl.addTab(binding.tl.newTab().setText(R.string.shelf_tab_followed))
        binding.tl.addTab(binding.tl.newTab().setText(R.string.shelf_tab_history))
        // MainActivity sets this on GO_TO_HISTORY_PAGE; it is reset so a later visit starts as usual.
        Constant.homeClickGoShelfPage.observe(viewLifecycleOwner) {
            if (it == EventCode.GO_TO_HISTORY_PAGE) {
                Constant.homeClickGoShelfPage.value = 0
                binding.tl.getTabAt(1)?.select()
            }
        }
    }

    override fun setListeners() {
        binding.tvEdit.setOnClickListener(this)
        binding.tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                show(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_edit -> {
                // An empty list has nothing to edit.
                val count = if (current == 0) collectFragment.itemCount else historyFragment.itemCount
                // Leaving edit mode is always allowed; entering it needs rows in the current list.
                if (isEdit || count > 0) setEdit(!isEdit)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Leaving the shelf page ends any edit in progress.
        if (hidden) setEdit(false)
    }

    private fun show(position: Int) {
        // Editing ends before current changes, so neither child is left editing after the switch.
        setEdit(false)
        current = position
        childFragmentManager.beginTransaction()
            .show(if (position == 0) collectFragment else historyFragment)
            .hide(if (position == 0) historyFragment else collectFragment)
            .commitNowAllowingStateLoss()
    }

    private fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        binding.tvEdit.setText(if (isEdit) R.string.shelf_done else R.string.shelf_edit)
        // Only the visible child gets true: with isEdit true and current 1, the followed list gets
        // false and the history list true.
        collectFragment.setEdit(isEdit && current == 0)
        historyFragment.setEdit(isEdit && current == 1)
    }

    private companion object {
        const val TAG_COLLECT = "shelf_collect"
        const val TAG_HISTORY = "shelf_history"
    }
}
