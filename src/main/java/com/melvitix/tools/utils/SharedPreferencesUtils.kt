/*
 * Reads and writes the app's private preferences file, named after the package, which is looked up
 * through BaseApplication.instance on each access.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.content.SharedPreferences
import com.melvitix.tools.BaseApplication

object SharedPreferencesUtils {

    private val sp: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences(BaseApplication.instance.packageName, Context.MODE_PRIVATE)

    fun getString(key: String): String? = sp.getString(key, null)

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun getLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)

    /**
     * null removes the key. Types without a setter here are stored as text, e.g. 1.5 (a Double) as
     * "1.5", which is read back with getString. apply() writes to disk in the background.
     */
    fun put(key: String, value: Any?) {
        sp.edit().apply {
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
