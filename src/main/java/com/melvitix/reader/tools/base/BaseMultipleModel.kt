package com.melvitix.reader.tools.base

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One item of a multi-type list: it names its layout (also its view type) and binds the item view
 * itself. T is the data the item shows.
 */
abstract class BaseMultipleModel<VB : ViewBinding, T>(val data: T) {

    abstract val viewType: Int

    /**
     * The binding of the view the item was last bound to; null before the first bind.
     */
    var binding: VB? = null

    abstract fun onBind(view: View): VB

    fun bind(view: View): VB = onBind(view).also { binding = it }
}
