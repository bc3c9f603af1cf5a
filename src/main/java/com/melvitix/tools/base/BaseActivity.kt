/*
 * Sets up an activity from a view binding. onCreate inflates the binding from the subclass's
 * inflate, makes its root the content view, then calls init and then setListeners. It skips both
 * calls when the activity is already finishing.
 */
package com.melvitix.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding?> : AppCompatActivity(), View.OnClickListener {

    abstract val inflate: (LayoutInflater) -> VB

    private var _binding: VB? = null

    /**
     * Holds null until onCreate runs inflate, and the cast does not check for that.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = _binding as VB

    val activity: AppCompatActivity
        @JvmName("activity") get() = this

    fun getActivity(): AppCompatActivity = this

    abstract fun init()

    abstract fun setListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflate(layoutInflater)
        _binding?.let { setContentView(it.root) }
        // Finished at once when BaseApplication restarts a recycled process elsewhere.
        if (isFinishing) return
        init()
        setListeners()
    }
}
