package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View

import com.obtario.reader.gpen.databinding.FragmentHomeYouLiaoBinding
import com.melvitix.tools.base.BaseFragment

/**
 * Only inflates the layout; init, listener setup and click handling are all no-ops.
 */
class YouLiaoFragment : BaseFragment<FragmentHomeYouLiaoBinding>() {
    override val inflate: (LayoutInflater) -> FragmentHomeYouLiaoBinding =
        FragmentHomeYouLiaoBinding::inflate

    override fun init() = Unit

    override fun setListeners() = Unit

    override fun onClick(p0: View?) = Unit
}
