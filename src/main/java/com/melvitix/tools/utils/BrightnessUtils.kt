/*
 * Sets a window's brightness from a 0..255 value and reads the system brightness setting, 255 when
 * unset.
 */
package com.melvitix.tools.utils

import android.app.Activity
import android.content.Context
import android.provider.Settings

object BrightnessUtils {

    /**
     * Sets the window's brightness, value 0..255.
     */
    fun setScreenBrightness(activity: Activity, value: Int) {
        val window = activity.window
        window.attributes = window.attributes.apply {
            // The window wants 0..1, e.g. 200 becomes 200/255 ≈ 0.78; reassigning the attributes
            // makes the window apply them.
            screenBrightness = value.coerceIn(0, 255) / 255f
        }
    }

    /**
     * The system brightness, 0..255.
     */
    fun getScreenBrightness(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
}
