/*
 * Lets a dialog be built inline. dialog() stores a binding factory, onBinding stores a callback
 * that init runs once the views exist, and show adds the fragment to a manager under its class
 * name. The setters return this fragment type, so a chain keeps access to onBinding and
 * setOnDismiss. The stored lambdas live only in memory, so an instance the system recreates has no
 * factory and dismisses itself.
 */
package com.melvitix.tools.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * A dialog built in place from a binding, see dialog().
 */
class FastDialogFragment<VB : ViewBinding> : BaseDialogFragment<VB>() {

    internal var inflater: ((LayoutInflater) -> VB)? = null
    private var onBinding: ((VB) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * Throws if read while no factory is set, which is why onCreateView checks first.
     */
    override val inflate: (LayoutInflater) -> VB
        get() = inflater!!

    /**
     * Runs once the dialog's views exist.
     */
    fun onBinding(block: (VB) -> Unit): FastDialogFragment<VB> {
        onBinding = block
        // If the view already exists, the block runs at once as well as being kept for init.
        if (view != null) block(binding)
        return this
    }

    override fun setGravity(gravity: Int): FastDialogFragment<VB> {
        super.setGravity(gravity)
        return this
    }

    override fun setWindowAnimations(@StyleRes animations: Int): FastDialogFragment<VB> {
        super.setWindowAnimations(animations)
        return this
    }

    fun setOnDismiss(onDismiss: () -> Unit): FastDialogFragment<VB> {
        this.onDismiss = onDismiss
        return this
    }

    fun show(manager: FragmentManager) {
        if (isAdded) return
        show(manager, javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restored by the system without the binding it was made from: nothing to show.
        if (this.inflater == null) {
            dismissAllowingStateLoss()
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun init() {
        onBinding?.invoke(binding)
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, after the base class has handled it.
        onDismiss?.invoke()
    }
}

fun <VB : ViewBinding> dialog(inflate: (LayoutInflater) -> VB): FastDialogFragment<VB> =
    FastDialogFragment<VB>().also { it.inflater = inflate }
