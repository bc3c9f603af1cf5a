/*
 * Downloads one URL on the IO dispatcher and reports to optional callbacks on the main thread. The
 * setters store callbacks and return the object for chaining. fetch streams the reply into a .part
 * file and posts progress whenever the whole percent changes. It then renames the file to
 * fileName, and download hands it to onSuccess.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.os.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads url into fileName in the app's download folder (FileUtils.getExternalFilesDir).
 * The callbacks run on the main thread.
 */
class DownloadUtils(private val context: Context, private val url: String, private val fileName: String) {

    private var onPrepare: (() -> Unit)? = null
    private var onProgress: ((Float) -> Unit)? = null
    private var onSuccess: ((File) -> Unit)? = null

    fun setOnPrepare(onPrepare: () -> Unit) = apply { this.onPrepare = onPrepare }

    /**
     * Percent done, 0..100.
     */
    fun setOnProgress(onProgress: (Float) -> Unit) = apply { this.onProgress = onProgress }

    fun setOnSuccess(onSuccess: (File) -> Unit) = apply { this.onSuccess = onSuccess }

    fun download() {
        // The main dispatcher runs onPrepare and onSuccess; only fetch moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            onPrepare?.invoke()
            try {
                val file = withContext(Dispatchers.IO) { fetch() }
                onSuccess?.invoke(file)
            } catch (e: IOException) {
                log("DownloadUtils", "download $url failed: $e")
            }
        }
    }

    private suspend fun fetch(): File {
        val dir = FileUtils.getExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS)
            ?: throw IOException("no download folder")
        val file = File(dir, fileName)
        // Bytes go to a .part file first, so fileName only appears once the whole body is written.
        val part = File(dir, "$fileName.part")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty body")
            val total = body.contentLength()
            var done = 0L
            var percent = -1
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        done += read
                        // percent starts at -1, so the first read always reports. E.g. total
                        // 200,000 and a first read of 8,192 give 8192*100/200000 = 4, so
                        // onProgress gets 4.096; later reads within the same whole percent are
                        // skipped. An unknown length (-1) reports nothing.
                        if (total > 0 && (done * 100 / total).toInt() != percent) {
                            percent = (done * 100 / total).toInt()
                            val progress = done * 100f / total
                            withContext(Dispatchers.Main) { onProgress?.invoke(progress) }
                        }
                    }
                }
            }
        }
        // An older file of that name is removed before the rename; if the rename still fails, an
        // IOException is thrown.
        file.delete()
        if (!part.renameTo(file)) throw IOException("cannot write $file")
        return file
    }
}
