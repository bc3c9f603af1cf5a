/*
 * Starts LauncherActivity from the current top activity when the "shortcut" extra is non-empty. It
 * then finishes itself whether or not anything was started.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.content.Intent
import com.melvitix.tools.base.BaseLauncherActivity
import com.melvitix.tools.utils.ActivityUtils

class ShortcutLauncher : BaseLauncherActivity() {
    override fun init() {
        intent?.getStringExtra("shortcut")?.also {
            if (it.isNotEmpty()) {
                // If no current activity exists, nothing is started.
                val currentActivity = ActivityUtils.currentActivity
                currentActivity?.startActivity(Intent(currentActivity, LauncherActivity::class.java))
            }
        }
        finish()
    }
}
