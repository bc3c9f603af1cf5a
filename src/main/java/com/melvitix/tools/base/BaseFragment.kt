/*
 * Inflates the subclass's binding in onCreateView and runs init, then setListeners, in
 * onViewCreated. It keeps the fragment registered on the default EventBus from view creation until
 * onDestroyView. Subclasses override onEvent to receive BaseEvent posts on the main thread.
 */
package com.melvitix.tools.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.event.BaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    abstract val inflate: (LayoutInflater) -> VB

    lateinit var binding: VB
        private set

    val requireActivity: FragmentActivity
        get() = requireActivity()

    val requireContext: Context
        get() = requireContext()

    abstract fun init()

    abstract fun setListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setListeners()
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Unregistered together with the view, so no events arrive while binding belongs to a
        // destroyed view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Events posted through EventUtils, delivered on the main thread while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: BaseEvent<Any>) {
    }
}
