/*
 * Test screen built from ActivityTestBinding with two buttons: the banner button does nothing, and
 * the native button only calls log on "AdLoadUtil" with "onClick".
 */
package com.obtario.reader.gpen.test

import android.view.LayoutInflater
import android.view.View
import com.obtario.reader.gpen.databinding.ActivityTestBinding
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.utils.log

class TestActivity : BaseActivity<ActivityTestBinding>() {
    override val inflate: (LayoutInflater) -> ActivityTestBinding = ActivityTestBinding::inflate

    override fun init() {

        binding.loadBanner.setOnClickListener {
        }
        binding.loadNative.setOnClickListener {
            "AdLoadUtil".log("onClick")
        }


    }

    /**
     * Clicks are handled by the lambdas set in init, so this and setListeners stay empty.
     */
    override fun onClick(v: View) {

    }

    override fun setListeners() {

    }

}
