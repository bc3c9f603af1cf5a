/*
 * Builds a DialogFragment whose dialog has no title, a transparent background, full width and
 * content height. Gravity, window animation and outside-touch behaviour can be set through setters
 * before or after showing. Each setter stores its value in a field and also applies it to the live
 * dialog when one exists, and onCreateDialog and onStart apply the stored values to each new
 * dialog. The layout comes from the subclass's inflate in onCreateView, then init and setListeners
 * run in onViewCreated. A custom Dialog subclass reports taps outside its window to an optional
 * callback.
 */
package com.melvitix.tools.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * A full-width dialog whose window settings may be given before or after it is shown.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), View.OnClickListener {

    abstract val inflate: (LayoutInflater) -> VB

    lateinit var binding: VB
        private set

    val requireActivity: FragmentActivity
        get() = requireActivity()

    val requireContext: Context
        get() = requireContext()

    /**
     * The JvmName keeps this getter's JVM name apart from isShowing(); both are false while no
     * dialog exists.
     */
    val isShowing: Boolean
        @JvmName("isShowingNow") get() = dialog?.isShowing == true

    fun isShowing(): Boolean = isShowing

    private var gravity = Gravity.CENTER
    @StyleRes
    private var windowAnimations = 0
    private var canceledOnTouchOutside = true
    private var onTouchOutside: (() -> Unit)? = null

    abstract fun init()

    abstract fun setListeners()

    open fun setGravity(gravity: Int): BaseDialogFragment<VB> {
        this.gravity = gravity
        dialog?.window?.setGravity(gravity)
        return this
    }

    open fun setWindowAnimations(@StyleRes animations: Int): BaseDialogFragment<VB> {
        windowAnimations = animations
        dialog?.window?.setWindowAnimations(animations)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /**
     * Called for a tap outside the dialog, whether or not that closes it.
     */
    fun setOnTouchOutside(onTouchOutside: () -> Unit) {
        this.onTouchOutside = onTouchOutside
    }

    open fun showNow(manager: FragmentManager) {
        // A fragment that is already added is left alone rather than added a second time.
        if (isAdded) return
        showNow(manager, javaClass.name)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a theme of its own, the dialog takes the app theme's AppCompat dialog theme.
        val dialogTheme = if (theme != 0) theme else TypedValue().let {
            if (requireContext().theme.resolveAttribute(androidx.appcompat.R.attr.dialogTheme, it, true)) it.resourceId else 0
        }
        val dialog = object : Dialog(requireContext(), dialogTheme) {
            override fun onTouchEvent(event: MotionEvent): Boolean {
                // Both an ACTION_OUTSIDE event and a finger lifted beyond the decor bounds count
                // as outside taps.
                if (event.action == MotionEvent.ACTION_OUTSIDE ||
                    (event.action == MotionEvent.ACTION_UP && isOutside(event))
                ) {
                    onTouchOutside?.invoke()
                }
                return super.onTouchEvent(event)
            }

            private fun isOutside(event: MotionEvent): Boolean {
                val decor = window?.decorView ?: return false
                val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
                val x = event.x.toInt()
                val y = event.y.toInt()
                // Example: with a decor 1080 wide and a slop of 16, x = -20 or x = 1100 is
                // outside, but x = -10 is not.
                return x < -slop || y < -slop || x > decor.width + slop || y > decor.height + slop
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Applies a value that was set before the dialog existed.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding exists, so init and setListeners may use binding.
        init()
        setListeners()
    }

    override fun onStart() {
        // Before super.onStart() shows the dialog, so the window opens with these settings.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A match-parent width makes the dialog span the window, and its height follows the
            // content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity)
            if (windowAnimations != 0) setWindowAnimations(windowAnimations)
        }
        super.onStart()
    }
}
