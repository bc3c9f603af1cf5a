package com.melvitix.tools.utils

import android.content.Context
import java.io.File

object FileUtils {

    /**
     * The app's external files folder of the type, the internal one when there is no external
     * storage.
     */
    fun getExternalFilesDir(context: Context, type: String): File? =
        context.getExternalFilesDir(type) ?: File(context.filesDir, type).takeIf { it.isDirectory || it.mkdirs() }

    fun delete(path: String): Boolean = File(path).deleteRecursively()
}
