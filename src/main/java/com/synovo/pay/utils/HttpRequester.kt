/*
 * Reports the result of a Google Play Billing purchase to the payment server and turns the reply
 * into a PayResult. consume builds a JSON body from the order id, the optional Purchase and an
 * optional error message. It posts the body with HttpUtils.post using requestHeaders and then
 * reads payStatus and details from the returned data string. If requestHeaders was never assigned,
 * the access fails inside the try, and the error ends up in details.
 */
package com.synovo.pay.utils

import android.util.Log

import com.android.billingclient.api.Purchase
import com.synovo.pay.base.BaseResponse
import com.synovo.pay.bean.PayResult

import org.json.JSONObject

class HttpRequester {

  lateinit var requestHeaders: Map<String, String>

  /**
   * Read on every access. The pay.base.url system property replaces the default, and it must end
   * in a slash because paths are appended directly.
   */
  private val host get() = System.getProperty("pay.base.url") ?: "https://api.payment.example/"

  /**
   * 上报Google Play Billing支付结果
   */
  suspend fun consume(
      serverOrderId: String?,
      purchase: Purchase? = null,
      message: String? = null
  ): BaseResponse<PayResult> {
    // Defaults are code -1, no msg and payStatus 2000; they remain if the request throws before
    // any reply is read.
    val result = BaseResponse(-1, null, PayResult(2000))
    val params = JSONObject().apply {
      // JSONObject.put with a null value removes the key, so a null order id or account identifier
      // is simply left out.
      put("orderSN", serverOrderId)
      // Only the first product id is sent; without a Purchase there is no googlePurchase object,
      // and a null message leaves out errorMessage.
      purchase?.apply {
        put("googlePurchase", JSONObject().apply {
          put("orderId", orderId)
          put("packageName", packageName)
          put("productId", products.firstOrNull())
          put("purchaseTime", purchaseTime)
          put("purchaseState", purchaseState)
          put("purchaseToken", purchaseToken)
          put("obfuscatedAccountId", accountIdentifiers?.obfuscatedAccountId)
          put("obfuscatedProfileId", accountIdentifiers?.obfuscatedProfileId)
          put("quantity", quantity)
          put("acknowledged", isAcknowledged)
        })
      }
      message?.apply {
        put("errorMessage", this)
      }
    }
    val requestBody = params.toString()
    val url = "${host}notify/google-pay"
    Log.d("SynoVoPay", """url = ${url}request params = $requestBody""")
    try {
      val response = HttpUtils.post(url, requestHeaders, requestBody)
      result.code = response.code
      result.msg = response.msg
      Log.d("SynoVoPay", "HttpRequester_consume response = ${response.data}")
      when (response.code) {
        200 -> {
          // A null data string becomes "", and JSONObject("") throws, which lands in the catch
          // below.
          val data = response.data ?: ""
          Log.d("SynoVoPay", "HttpRequester_consume decrypt = $data")
          val realData = JSONObject(data)
          // Each field is read with a cast inside try, so a missing key or a value of another type
          // becomes null without failing the parse. A missing payStatus then falls back to 2000,
          // and a missing details code falls back to 0.
          val payStatus: Int? = try {
            realData.get("payStatus") as Int
          } catch (e: Exception) {
            null
          }
          val detailsNode: JSONObject? = try {
            realData.get("details") as JSONObject
          } catch (e: Exception) {
            null
          }
          val details = if (detailsNode == null) {
            null
          } else {
            PayResult.Details().apply {
              code = try {
                detailsNode.get("code") as Int
              } catch (e: Exception) {
                null
              } ?: 0
              msg = try {
                detailsNode.get("msg") as String
              } catch (e: Exception) {
                null
              }
            }
          }
          result.data?.payStatus = payStatus ?: 2000
          result.data?.details = details
        }
        else -> result.data?.details = PayResult.Details(response.code, response.msg)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      // A network failure or bad JSON leaves payStatus at 2000 and records -1 as the details code,
      // with the URL and the exception's class and message as its text.
      result.data?.details = PayResult.Details(-1, url + " " + e.javaClass.name + ": " + e.message)
    }
    return result
  }
}
