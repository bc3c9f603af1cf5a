/*
 * Lists the selectable languages with a tick on one row. set rebuilds the tick position from the
 * language saved in shared preferences. show draws the tick on the row whose position equals
 * check, and check moves the tick and redraws every row.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.databinding.ItemLanguageBinding
import com.obtario.reader.gpen.mvvm.model.bean.LanguageBean
import com.melvitix.tools.base.BaseRecyclerViewAdapter
import com.melvitix.tools.utils.SharedPreferencesUtils

class LanguageAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemLanguageBinding, LanguageBean>(context) {
    private var check = 0
    private val markList = mutableListOf<Boolean>()

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemLanguageBinding {
        return ItemLanguageBinding.inflate(inflater, parent, attachToRoot);
    }

    override fun setViewBinding(view: View): ItemLanguageBinding {
        return ItemLanguageBinding.bind(view)
    }

    override fun set(data: List<LanguageBean>, onChange: ((LanguageBean) -> Unit)?) {
        super.set(data, onChange)
        // The marks and the tick are rebuilt for the new list.
        markList.clear()
        check = 0
        // Each row whose language equals the saved one moves check there, so the last match wins.
        // With no match, check stays 0 and the first row is ticked. For example, saved "en" in
        // [zh, en, ja] gives check 1 and marks false, true, false.
        val savedLanguage: String? = SharedPreferencesUtils.getString(SPConstant.language)
        for (i in 0 until data.size) {
            if (savedLanguage == data[i].language) {
                this.check = i
                markList.add(savedLanguage == data[i].language)
            } else {
                markList.add(false)
            }
        }
    }

    override fun show(
        binding: ItemLanguageBinding,
        data: LanguageBean,
        position: Int
    ) {
        binding.run {
            name.text = data.lable
            ivCheck.visibility = if (check == position) View.VISIBLE else View.GONE

            onClick(cl, this, data, position);
        }
    }

    /**
     * 修改标记
     * @param position 选择
     */
    fun check(position: Int) {
        // Positions outside the list are ignored, leaving check and the marks unchanged.
        if (position < 0 || markList.size <= position || position >= markList.size) {
            return
        }
        this.check = position
        for (i in 0 until markList.size) {
            markList[i] = false
        }
        markList[position] = true

        // All rows are rebound because the row that held the old tick is not tracked separately.
        notifyDataSetChanged()
    }
}
