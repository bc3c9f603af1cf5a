/*
 * Puts text on the system clipboard as a plain clip with no label, through the application
 * context, replacing the current clip.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.obtario.reader.gpen.app.App

fun copyToClipboard(text: String) {
    val clipboard = App.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}
