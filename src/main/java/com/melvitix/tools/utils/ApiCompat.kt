/*
 * Exposes four static helpers that pass their arguments unchanged to the platform: building a
 * ShortcutInfo.Builder, building a LocaleList, setting a window's cutout mode and setting a
 * RoundLayout's spot shadow color.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.content.pm.ShortcutInfo
import android.os.LocaleList
import android.view.WindowManager
import com.melvitix.tools.widget.RoundLayout
import java.util.Locale

object ApiCompat {
    @JvmStatic
    fun newShortcutInfoBuilder(context: Context, id: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, id)
    }

    @JvmStatic
    fun newLocaleList(locales: Array<Locale>): LocaleList {
        // The spread operator passes each array element as a separate vararg to the LocaleList
        // constructor.
        return LocaleList(*locales)
    }

    @JvmStatic
    fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    @JvmStatic
    fun setOutlineSpotShadowColor(layout: RoundLayout, color: Int) {
        layout.setOutlineSpotShadowColor(color)
    }
}
