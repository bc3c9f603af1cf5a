package com.melvitix.reader.lib.comic.model

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

import com.melvitix.reader.lib.comic.ComicConfig
import com.melvitix.reader.lib.comic.adapter.ComicAdapter
import com.melvitix.reader.lib.comic.bean.ComicPage

/**
 * One item of the comic view. viewType is the layout it is shown in; binding is set while the
 * model is on screen and null otherwise.
 */
abstract class ComicModel<VB : ViewBinding>(val page: ComicPage) {

    abstract val viewType: Int

    var binding: VB? = null
        private set

    private var adapter: ComicAdapter? = null

    abstract fun onBind(view: View): VB

    abstract fun onShow(context: Context, binding: VB, data: ComicPage, position: Int, config: ComicConfig)

    /**
     * Makes a click on view report this model to the adapter's item click.
     */
    fun onClick(view: View) {
        view.setOnClickListener { adapter?.onItemClick?.invoke(it, this) }
    }

    internal fun show(view: View, position: Int, config: ComicConfig, adapter: ComicAdapter) {
        val binding = onBind(view)
        this.binding = binding
        this.adapter = adapter
        onShow(view.context, binding, page, position, config)
    }

    /**
     * Drops the binding when view, the row it was shown in, goes to another model.
     */
    internal fun hide(view: View) {
        if (binding?.root === view) binding = null
    }
}
