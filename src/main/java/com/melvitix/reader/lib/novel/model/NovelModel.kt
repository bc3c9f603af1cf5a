package com.melvitix.reader.lib.novel.model

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.reader.tools.base.BaseMultipleModel

/**
 * One page of a NovelView.
 */
abstract class NovelModel<VB : ViewBinding>(val page: NovelPage) : BaseMultipleModel<VB, NovelPage>(page) {

    abstract fun onShow(context: Context, binding: VB, data: NovelPage, position: Int, config: NovelConfig)

    fun show(context: Context, view: View, position: Int, config: NovelConfig) {
        onShow(context, bind(view), page, position, config)
    }
}
