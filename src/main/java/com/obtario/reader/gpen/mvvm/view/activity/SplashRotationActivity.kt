/*
 * Acts as a full-screen pass-through screen. On init it starts MainActivity from the current
 * activity, unless MainActivity already exists, and then finishes at once. The first back key
 * press is consumed.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.obtario.reader.gpen.databinding.ActivitySplashBinding
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.utils.ActivityUtils

class SplashRotationActivity : BaseActivity<ActivitySplashBinding>() {
    override val inflate: (LayoutInflater) -> ActivitySplashBinding
        get() = ActivitySplashBinding::inflate

    override fun init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        skipMain()
    }

    override fun onClick(v: View?) {

    }

    private fun skipMain() {
        // If MainActivity already exists, finishing alone leaves the user on it.
        if (!ActivityUtils.exist(MainActivity::class.java)) {
            val currentActivity = ActivityUtils.currentActivity
            currentActivity?.startActivity(Intent(currentActivity, MainActivity::class.java))
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A first back key-down, with repeatCount 0, returns true and does nothing. Repeats from a
        // held key and all other keys go to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) true else super.onKeyDown(keyCode, event)
    }

    override fun setListeners() {

    }
}
