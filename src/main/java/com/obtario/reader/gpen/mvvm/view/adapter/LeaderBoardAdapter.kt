/*
 * Shows leaderboard titles as a single-select list: the selected row gets white text on a ranking
 * background, and the others get gray text on white. The selection is kept in two places, the
 * `check` index and each bean's isCheck flag. check() keeps them in step by clearing the old bean,
 * setting the new one and refreshing both rows. set() passes the list to the base class, resets
 * the index and selects the first item. Each row's container is passed to onClick with its item
 * and position.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemLeaderboardBinding
import com.obtario.reader.gpen.mvvm.model.bean.LeaderboardBean
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class LeaderBoardAdapter(context: Context) :
    BaseRecyclerViewAdapter<ViewBinding, Any>(context) {
    /**
     * Index of the selected item, or -1 when none; check() changes it, and set() clears it.
     */
    var check: Int = -1
        private set

    /**
     * Casts the generic binding and item to the leaderboard types, so any item that is not a
     * LeaderboardBean throws ClassCastException here.
     */
    override fun show(binding: ViewBinding, data: Any, position: Int) {
        show(binding as ItemLeaderboardBinding, data as LeaderboardBean, position)
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemLeaderboardBinding {
        return ItemLeaderboardBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemLeaderboardBinding {
        return ItemLeaderboardBinding.bind(view)
    }

    /**
     * Text color, background and selected state all follow data.isCheck, so a row refreshed by
     * notifyItemChanged redraws from its bean alone.
     */
    protected fun show(binding: ItemLeaderboardBinding, data: LeaderboardBean, position: Int) {
        binding.tvTitle.setText(data.title)
        binding.tvTitle.setTextColor(
        ContextCompat.getColor(context,if (data.isCheck)R.color.white else R.color.text_3))
        if(data.isCheck){
            binding.tvTitle.setBackgroundResource(R.mipmap.icon_bg_ranking_title)
            binding.tvTitle.setSelected(true)
        }else{
            binding.tvTitle.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            binding.tvTitle.setSelected(false)
        }
        onClick(binding.cl, binding, data, position)
    }

    override fun set(data: List<Any>, onChange: ((Any) -> Unit)?) {
        super.set(data, onChange)
        // The held index was for the old list.
        check = -1
        if (data.isNotEmpty()) {
            // Selects the first item of a non-empty list.
            check(0)
        }
    }



    /**
     * Does nothing when position is not below itemCount or is already selected. Example: with
     * check 0, check(2) clears bean 0, refreshes row 0, marks bean 2, refreshes row 2 and stores
     * 2.
     */
    fun check(position: Int) {
        if (position < itemCount && position != check) {
            // -1 means there is no previous bean to clear.
            if (check >= 0) {
                (data[check] as LeaderboardBean).isCheck = false
                notifyItemChanged(check)
            }
            (data[position] as LeaderboardBean).isCheck = true
            notifyItemChanged(position)
            check = position
        }
    }
}
