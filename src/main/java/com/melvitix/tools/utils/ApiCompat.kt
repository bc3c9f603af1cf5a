package com.melvitix.tools.utils

import android.content.Context
import android.content.pm.ShortcutInfo
import android.os.LocaleList
import android.view.WindowManager
import com.melvitix.tools.widget.RoundLayout
import java.util.Locale

object WebUtilsExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(context: Context, s: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, s)
    }

    @JvmStatic
    fun m(locales: Array<Locale>): LocaleList {
        // The array is spread into the vararg constructor; its order is the locale priority order.
        return LocaleList(*locales)
    }

    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        // This only writes the passed params; the window sees the change once they are applied.
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    @JvmStatic
    fun m(layout: RoundLayout, i: Int) {
        layout.setOutlineSpotShadowColor(i)
    }

    @JvmStatic
    fun `m$1`() {
    }
}
