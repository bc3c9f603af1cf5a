package com.melvitix.tools.base

import android.app.Activity
import android.os.Bundle

/**
 * A screen without a layout that only routes its intent on.
 */
abstract class BaseLauncherActivity : Activity() {

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        init()
    }
}
