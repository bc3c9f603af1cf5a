/*
 * Lists reading-history ComicEntity rows with an edit mode for batch removal. checks holds one
 * flag per item, reset by set and toggled by check or checkAll. deleteChecked keeps the unflagged
 * rows in the adapter and deletes the flagged ones through the Room DAO from DatabaseManager, so a
 * removal reaches the stored history too.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemShelfHistoryBinding
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.melvitix.tools.base.BaseRecyclerViewAdapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShelfHistoryAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemShelfHistoryBinding, ComicEntity>(context) {

    private var isEdit = false
    // Check state per item, kept in step with the adapter data
    val checks = mutableListOf<Boolean>()

    /**
     * Leaving edit mode clears the flags without notifying, so rows change only on their next
     * bind.
     */
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        if (!isEdit) {
            checks.forEachIndexed { index, checked ->
                if (checked) checks[index] = false
            }
        }
    }

    fun checkAll(check: Boolean) {
        checks.forEachIndexed { index, _ ->
            checks[index] = check
        }
        notifyDataSetChanged()
    }

    /**
     * Toggles one row's flag and redraws only that row.
     */
    fun check(position: Int) {
        checks[position] = !checks[position]
        notifyItemChanged(position)
    }

    fun deleteChecked() {
        val list = mutableListOf<ComicEntity>()
        val delList = mutableListOf<ComicEntity>()
        // Splits the rows by flag, e.g. A,B,C with flags [F,T,F] keep A and C and delete B; set
        // then shows the kept rows with every flag reset to false.
        checks.forEachIndexed { index, checked ->
            if (!checked) {
                list.add(data[index])
            } else {
                delList.add(data[index])
            }
        }
        set(list)
        // The database delete runs after the adapter has been updated.
        DatabaseManager.getDB().getComicDao().deleteList(delList)
    }

    override fun set(data: List<ComicEntity>, onChange: ((ComicEntity) -> Unit)?) {
        super.set(data, onChange)
        checks.clear()
        data.forEachIndexed { index, comic ->
            checks.add(false)
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemShelfHistoryBinding {
        return ItemShelfHistoryBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemShelfHistoryBinding {
        return ItemShelfHistoryBinding.bind(view)
    }

    override fun show(binding: ItemShelfHistoryBinding, data: ComicEntity, position: Int) {
        binding.ivCheck.visibility = if (isEdit) View.VISIBLE else View.GONE
        binding.ivCheck.setImageResource(
            if (checks[position]) {
                R.mipmap.icon_shelf_history_check
            } else {
                R.mipmap.icon_shelf_history_uncheck
            }
        )
        binding.ivCover.load(data.cover)
        binding.tvTitle.text = data.name
        // updateTime is read as epoch milliseconds and formatted "d-M-y" in Locale.US, giving day
        // and month without leading zeros and the full year; a null time gives an empty string.
        binding.tvTime.text = String.format(
            context.getString(R.string.already_seen),
            data.updateTime?.let {
                SimpleDateFormat("d-M-y", Locale.US)
                    .format(Date(it))
            } ?: ""
        )
        binding.tvSubTitleitle.text = data.chapterName.toString()
        onClick(binding.cl, binding, data, position)
    }
}
