package com.melvitix.tools.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One row of a BaseMultipleRecyclerViewAdapter (or one Banner page): it carries its data and
 * layout, and binds the row view itself. The layout id is also the row's view type.
 */
abstract class BaseMultipleViewHolder<VB : ViewBinding, T>(data: T? = null) {

    @set:JvmName("assignData")
    var data: T? = data

    fun setData(data: T?) {
        this.data = data
    }

    /**
     * Set on each bind, to the bound view's binding and the adapter's context.
     */
    lateinit var binding: VB
    lateinit var context: Context
    var adapter: RecyclerView.Adapter<*>? = null

    private var position = RecyclerView.NO_POSITION
    private var layoutId = 0

    open fun getLayout(): Int = layoutId

    open fun setLayout(layout: Int) {
        layoutId = layout
    }

    abstract fun setViewBinding(view: View): VB

    abstract fun show(context: Context, binding: VB, data: T?, position: Int)

    fun isContextInitialized(): Boolean = this::context.isInitialized

    fun isBindingInitialized(): Boolean = this::binding.isInitialized

    /**
     * Shows the current data again in the last bound view; needs a bind first.
     */
    fun change() {
        show(context, binding, data, position)
    }

    /**
     * Makes a click on view report this holder to the owning adapter's item click.
     */
    fun onClick(view: View) {
        view.setOnClickListener {
            (adapter as? BaseMultipleRecyclerViewAdapter)?.dispatchItemClick(it, this, position)
        }
    }

    internal fun bind(context: Context, view: View, adapter: RecyclerView.Adapter<*>, position: Int) {
        this.context = context
        this.adapter = adapter
        this.position = position
        binding = setViewBinding(view)
        show(context, binding, data, position)
    }
}
