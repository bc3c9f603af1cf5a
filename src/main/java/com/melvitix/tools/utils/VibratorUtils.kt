/*
 * Vibrates once for ms milliseconds when the vibrator service is available, and does nothing
 * otherwise.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.melvitix.tools.BaseApplication

object VibratorUtils {

    fun vibrate(ms: Long) {
        val vibrator = BaseApplication.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // From API 26 a one-shot effect at default amplitude is used; earlier versions use the
        // deprecated duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(ms)
        }
    }
}
