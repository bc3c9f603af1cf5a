/*
 * Sends a JSON POST with HttpURLConnection and turns the reply into a BaseResponse<String>. Caller
 * headers go on first, then Content-Type and Accept are set to JSON, replacing any caller value
 * for those two. For HTTP 200, the body's code, msg and data fields fill the response, with data
 * kept as a string. Any other status gives that status and reason phrase. An exception puts the
 * URL and error into msg. The connection is disconnected in every case.
 */
package com.synovo.pay.utils

import android.util.Log

import com.synovo.pay.base.BaseResponse
import com.melvitix.tools.base.BaseExtension.asJson

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

import org.json.JSONObject

object HttpUtils {

  suspend fun post(
      url: String,
      requestHeaders: Map<String, String>? = null,
      requestBody: String? = null
  ): BaseResponse<String> {
    val result = BaseResponse<String>(-1, null, null)
    var httpConnection: HttpURLConnection? = null
    try {
      httpConnection = URL(url).openConnection() as HttpURLConnection
      httpConnection.requestMethod = "POST"
      httpConnection.doOutput = true
      httpConnection.doInput = true
      // Both timeouts are 3.5 seconds; a timeout throws, and with no reply parsed it is reported
      // with code -1.
      httpConnection.connectTimeout = 3500
      httpConnection.readTimeout = 3500
      requestHeaders?.entries?.forEach { httpConnection.setRequestProperty(it.key, it.value) }
      httpConnection.setRequestProperty("Content-Type", "application/json")
      httpConnection.setRequestProperty("Accept", "application/json")
      Log.d("SynoVoPay", "HttpUtils url = $url headerFields = ${httpConnection.requestProperties.asJson()} ")

      // A null or empty body sends nothing. Content-Length counts UTF-8 bytes, not characters, so
      // "é" counts as 2.
      if (!requestBody.isNullOrEmpty()) {
        val requestBodyBytes = requestBody.toByteArray(StandardCharsets.UTF_8)
        httpConnection.setRequestProperty("Content-Length", requestBodyBytes.size.toString())
        val dataOutputStream = DataOutputStream(httpConnection.outputStream)
        dataOutputStream.write(requestBodyBytes)
        dataOutputStream.flush()
        dataOutputStream.close()
      }
      // Reading the status code is what sends the request when no body was written.
      val responseCode = httpConnection.responseCode
      val responseMessage = httpConnection.responseMessage
      // An error status has its body, if any, on the error stream.
      val bufferedReader = BufferedReader(InputStreamReader(
          if (responseCode < 400) httpConnection.inputStream else httpConnection.errorStream ?: "".byteInputStream()))
      // Lines are joined without separators, which JSON parsing tolerates.
      val stringBuilder = StringBuilder()
      while (true) {
        val line = bufferedReader.readLine() ?: break
        stringBuilder.append(line)
      }
      bufferedReader.close()
      Log.d("SynoVoPay", "HttpUtils url = $url responseCode = $responseCode response = $stringBuilder")
      if (responseCode == 200) {
        // A 200 reply that is not a JSON object throws here, leaving code at -1.
        val data = JSONObject(stringBuilder.toString())
        // A code that is missing or not an Int becomes 0, and a msg that is missing or not a
        // String becomes null.
        result.code = try {
          data.get("code") as Int
        } catch (e: Exception) {
          null
        } ?: 0
        result.msg = try {
          data.get("msg") as String
        } catch (e: Exception) {
          null
        }
        // A JSON null here becomes the text "null". A missing key throws, so the catch keeps the
        // parsed code but replaces msg with the error text.
        result.data = data["data"].toString()
      } else {
        result.code = responseCode
        result.msg = responseMessage
      }
    } catch (e: Exception) {
      e.printStackTrace()
      result.msg = url + " " + e.javaClass.name + ": " + e.message
    } finally {
      httpConnection?.disconnect()
    }
    return result
  }
}
