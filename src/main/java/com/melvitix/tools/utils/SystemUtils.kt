/*
 * Reads device build fields, the app's CHANNEL meta-data and the Android ID.
 */
package com.melvitix.tools.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

object SystemUtils {

    private const val DEFAULT_CHANNEL = "google"

    fun getBrand(): String? = Build.BRAND

    fun getModel(): String? = Build.MODEL

    fun getRelease(): String? = Build.VERSION.RELEASE

    /**
     * The "CHANNEL" meta-data of the application, "google" without it.
     */
    fun getChannel(context: Context): String {
        return try {
            // metaData is null when the app has none. A non-string value, such as an integer, is
            // turned to text, and an empty value falls back to the default.
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("CHANNEL")?.toString()?.takeIf { it.isNotEmpty() } ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_CHANNEL
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
