package com.obtario.reader.gpen.mvvm.view.widget.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.DialogOneRvBinding
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.view.adapter.ComicDetailAdapter
import com.melvitix.tools.base.BaseDialogFragment

/**
 * The comic's chapter list with the chapter being read marked. Every setter may run before the
 * dialog is shown; the values are kept and shown when it opens.
 */
class CatalogDialog : BaseDialogFragment<DialogOneRvBinding>() {
    override val inflate: (LayoutInflater) -> DialogOneRvBinding = DialogOneRvBinding::inflate

    private var data: List<ChapterList> = listOf()
    private var title: String? = null
    private var isEnd: Int? = null
    private var check = -1
    private var onClickListener: ((ChapterList, Int) -> Unit)? = null

    private var adapter: ComicDetailAdapter? = null

    fun setData(data: List<ChapterList>): CatalogDialog {
        this.data = data
        adapter?.set(data)
        showTitle()
        return this
    }

    fun setTitle(title: String?): CatalogDialog {
        this.title = title
        showTitle()
        return this
    }

    /**
     * isEnd 1 labels the comic completed, anything else ongoing.
     */
    fun setUpdateStatus(isEnd: Int?): CatalogDialog {
        this.isEnd = isEnd
        showTitle()
        return this
    }

    /**
     * Marks the chapter at chapterPosition of the list as the one being read.
     */
    fun setCheck(chapterPosition: Int): CatalogDialog {
        val old = check
        check = chapterPosition
        adapter?.let {
            it.check = chapterPosition
            if (old in 0 until it.itemCount) it.notifyItemChanged(old)
            if (chapterPosition in 0 until it.itemCount) it.notifyItemChanged(chapterPosition)
        }
        return this
    }

    /**
     * Called with the tapped chapter and its position, after the dialog closes.
     */
    fun setOnClickListener(listener: (ChapterList, Int) -> Unit) {
        onClickListener = listener
    }

    override fun init() {
        adapter = ComicDetailAdapter(requireContext).also {
            it.check = check
            binding.rv.adapter = it
            it.set(data)
        }
        showTitle()
        if (check in data.indices) {
            (binding.rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(check, 0)
        }
    }

    override fun setListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)
        adapter?.setOnItemClick { _, _, data, position ->
            dismiss()
            onClickListener?.invoke(data, position)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close, R.id.tv_close -> dismiss()
        }
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    private fun showTitle() {
        if (view == null) return
        val status = getString(if (isEnd == 1) R.string.catalog_finished else R.string.catalog_ongoing, data.size)
        binding.tvTitle.text = if (title.isNullOrEmpty()) status else "$title\n$status"
    }
}
