/*
 * Shows collected comics with an edit mode for selecting several at once. checks holds one flag
 * per data item, and every override that changes the data (set, add, del) updates it in step,
 * because show and getChecked read checks by position. In edit mode a click toggles a flag;
 * otherwise it opens the comic through SkipUtil. deleteChecked removes the flagged rows from the
 * adapter only.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemShelfCollectBinding
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class ShelfCollectAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemShelfCollectBinding, Comic>(context) {

    private var isEdit = false
    // Check state per item, kept in step with the adapter data
    val checks = mutableListOf<Boolean>()

    /**
     * Replacing the data resets every flag to false, so no selection carries over to new content.
     */
    override fun set(data: List<Comic>, onChange: ((Comic) -> Unit)?) {
        super.set(data, onChange)
        checks.clear()
        data.forEachIndexed { index, comic ->
            checks.add(false)
        }
    }

    /**
     * checks grows before super.add, so its size already matches the data while the base class
     * adds the item.
     */
    override fun add(data: Comic, onChange: ((Int, Comic) -> Unit)?) {
        checks.add(false)
        super.add(data, onChange)
    }

    override fun add(data: List<Comic>, onChange: ((Int, Comic) -> Unit)?) {
        data.forEach {
            checks.add(false)
        }
        super.add(data, onChange)
    }

    /**
     * The flag is removed after the base removal at the same index, so later flags shift down with
     * their items.
     */
    override fun del(position: Int, onChange: ((Int, Comic) -> Unit)?) {
        super.del(position, onChange)
        checks.removeAt(position)
    }

    fun deleteChecked() {
        // Walk backwards so removals don't shift indices not yet visited
        for (i in checks.size - 1 downTo 0) {
            if (checks[i]) {
                del(i)
            }
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean
    ): ItemShelfCollectBinding {
        return ItemShelfCollectBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemShelfCollectBinding {
        return ItemShelfCollectBinding.bind(view)
    }

    override fun show(binding: ItemShelfCollectBinding, data: Comic, position: Int) {
        binding.ivCover.load(data.vThumb) {
            placeholder(R.mipmap.image_placeholder)
            error(R.mipmap.image_placeholder)
            allowHardware(false)
        }
        binding.tvTitle.text = data.title
        binding.tvSubTitle.text = data.nowChapter
        // followTime is put into the collection_time format string.
        binding.tvTime.text = String.format(context.getString(R.string.collection_time), data.followTime)
        binding.ivCheck.visibility = if (isEdit) View.VISIBLE else View.GONE
        // An index beyond checks throws, so checks must stay the same size as the data.
        val checkIcon = if (checks[position]) {
            R.mipmap.icon_shelf_history_check
        } else {
            R.mipmap.icon_shelf_history_uncheck
        }
        binding.ivCheck.load(checkIcon)
        onClick(binding.cl, binding, data, position)
    }

    /**
     * Leaving edit mode clears all flags but does not notify, so rows show the new state only when
     * they are next bound.
     */
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        if (!isEdit) {
            checks.forEachIndexed { index, checked ->
                if (checked) checks[index] = false
            }
        }
    }

    /**
     * Flags every row or none, then rebinds all rows so each check icon updates.
     */
    fun checkAll(check: Boolean) {
        checks.forEachIndexed { index, _ ->
            checks[index] = check
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the flagged comics in ascending index order, e.g. flags [T,F,T] give items 0 and 2.
     */
    fun getChecked(): List<Comic> {
        val checkedComics = mutableListOf<Comic>()
        checks.forEachIndexed { index, checked ->
            if (checked) {
                checkedComics.add(data[index])
            }
        }
        return checkedComics
    }

    /**
     * In edit mode a click toggles the flag at position and redraws that row; otherwise it passes
     * id and firstChapterId to SkipUtil.skipComicReadActivity.
     */
    fun click(data: Comic, position: Int) {
        if (!isEdit) {
            SkipUtil.skipComicReadActivity(data.id, data.firstChapterId, "")
        } else {
            checks[position] = !checks[position]
            notifyItemChanged(position)
        }
    }
}
