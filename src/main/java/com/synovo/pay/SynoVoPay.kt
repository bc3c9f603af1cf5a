/*
 * Connects the host app to several payment channels and reports one result per pay call. pay
 * stores a single pending Request, then either runs the Google Billing flow or opens a web payment
 * screen; init must run first, since the Google path and startup cleanup use the lateinit
 * googlePayer. Google purchase updates arrive in the listener set in init, are reported to the
 * server through httpRequester, consumed with Google once the server answers 200, and turned into
 * a PayResult. result hands that PayResult to the stored callback on the UI thread and clears the
 * pending request, so a new pay can start.
 */
package com.synovo.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.synovo.pay.bean.OrderRequest
import com.synovo.pay.bean.PayResult
import com.synovo.pay.bean.Request
import com.synovo.pay.bean.RequestHeader
import com.synovo.pay.bean.WeakActivityReference
import com.synovo.pay.bean.asPayResultDetails
import com.synovo.pay.google.GooglePayer
import com.synovo.pay.google.ok
import com.synovo.pay.livpay.LivPayWebActivity
import com.synovo.pay.payermax.PayerMaxWebActivity
import com.synovo.pay.sitobank.SitoBankWebActivity
import com.synovo.pay.utils.HttpRequester

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * 主入口
 */
object SynoVoPay {

    /**
     * Matched against orderRequest.payment.type in pay; any other value ends at once with
     * PAY_TYPE_ERROR.
     */
    const val PAY_TYPE_GOOGLE = "GooglePay"
    const val PAY_TYPE_LIV = "LivPay"
    const val PAY_TYPE_PAYER_MAX = "PayerMax"
    const val PAY_TYPE_SITO_BANK = "SitoBank"

    const val GOOGLE_PRODUCT_TYPE_INAPP = "inapp"
    const val GOOGLE_PRODUCT_TYPE_SUBS = "subs"

    /**
     * Status values placed in PayResult; only a Google USER_CANCELED response maps to
     * PAY_STATUS_CANCEL.
     */
    const val PAY_STATUS_SUCCESS = 1000
    const val PAY_STATUS_FAIL = 2000
    const val PAY_STATUS_CANCEL = 3000
    const val PAY_STATUS_PENDING = 4000


    /**
     * The single pending payment, or null when idle; result resets it, and initRequest replaces it
     * unless it belongs to the same activity.
     */
    internal var request: Request? = null

    internal val httpRequester: HttpRequester by lazy {
        HttpRequester()
    }
    private lateinit var googlePayer: GooglePayer

    /**
     * Calling init again releases the previous GooglePayer before building a new one, so only one
     * billing listener stays live.
     */
    fun init(context: Context) {
        if (::googlePayer.isInitialized) {
            googlePayer.release()
        }
        googlePayer = GooglePayer(context).apply {
            onPurchasesUpdatedListener = { billingResult, purchases ->
                Log.d("SynoVoPay", "onPurchasesUpdatedListener billingResult = $billingResult purchasesSize = ${purchases?.size}")
                MainScope().launch(Dispatchers.IO) {
                    // A non-empty list means purchases went through; each is handled in parallel
                    // and awaited together.
                    if (!purchases.isNullOrEmpty()) { // 支付成功
                        purchases.map { purchase ->
                            async {
                                val obfuscatedProfileId = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
                                val serverOrderId = request?.orderRequest?.clientOrderId
                                val consumeResponse = serverOrderId?.consume(purchase)
                                    ?: httpRequester.consume(obfuscatedProfileId, purchase)
                                if (consumeResponse.code == 200) {
                                    // Only purchases the server accepted with 200 are consumed
                                    // with Google; otherwise they stay owned and are retried by
                                    // the startup or pre-pay sweep.
                                    consumePurchase(purchase)
                                }
                                // Only a purchase whose profile id equals the pending
                                // clientOrderId completes the caller's request; other purchases
                                // are just reported and consumed.
                                if (obfuscatedProfileId == serverOrderId) {
                                    consumeResponse.data?.let {
                                        result(it)
                                    }
                                }
                            }
                        }.awaitAll()
                    } else {
                        val code = billingResult.responseCode
                        val details = PayResult.Details(
                            code,
                            GooglePayer.response(code)
                        )
                        // The failure details are also reported to the server under the pending
                        // order before the caller is told.
                        request?.orderRequest?.clientOrderId?.consume(null, details.toString())
                        result(
                            PayResult(
                                if (code == BillingClient.BillingResponseCode.USER_CANCELED) PAY_STATUS_CANCEL else PAY_STATUS_FAIL,
                                details
                            )
                        )
                    }
                }
            }
        }
        // create the requester up front
        httpRequester
        // Runs after googlePayer is assigned because the sweep queries purchases through it.
        consumePurchases()
    }

    fun initHeader(header: RequestHeader) {
        // Replaces the whole header map used by later requests.
        httpRequester.requestHeaders = header.toMap()
    }

    @Synchronized
    private fun initRequest(
        activity: Activity,
        orderRequest: OrderRequest,
        onResult: ((PayResult) -> Unit)? = null
    ): Boolean {
        // A second pay from the same activity while a request is still pending is ignored and
        // returns false; if the earlier activity has been collected, get() is null and the new
        // request replaces the old one.
        if (request?.activity?.get()?.hashCode() == activity.hashCode()) {
            return false
        }
        request = Request(WeakActivityReference(activity), orderRequest, onResult)
        return true
    }

    /**
     * The receiver string is the order id sent as the first argument, e.g. "123".consume(purchase)
     * calls httpRequester.consume("123", purchase, null).
     */
    private suspend fun String.consume(purchase: Purchase? = null, message: String? = null) = httpRequester.consume(this, purchase, message)

    @Synchronized
    private fun result(payResult: PayResult) {
        request?.let { current ->
            current.activity.get()?.runOnUiThread {
                // Note the mapping: clientOrderId takes the user id and serverOrderId takes the
                // order's clientOrderId.
                payResult.payment = current.orderRequest.payment
                payResult.clientOrderId = current.orderRequest.user?.id
                payResult.serverOrderId = current.orderRequest.clientOrderId
                current.onResult?.invoke(payResult)
            }
        }
        // Cleared at once, before the UI-thread block runs; the block uses the captured current,
        // so the callback still sees its order. If the activity is gone, the callback never runs
        // but the request is still cleared.
        request = null
    }

    /**
     * Asks the server for the pending order's result and delivers it only when data is returned;
     * with no pending request it does nothing.
     */
    internal fun onResult() = MainScope().launch(Dispatchers.IO) {
        val serverOrderId = request?.orderRequest?.clientOrderId ?: return@launch
        serverOrderId.consume().data?.let {
            result(it)
        }
    }

    fun pay(activity: Activity, orderRequest: OrderRequest, onResult: ((PayResult) -> Unit)? = null) {
        Log.d("SynoVoPay", "pay order = $orderRequest")
        if (!initRequest(activity, orderRequest, onResult)) {
            return
        }
        // Google and web channels both finish through result later; an unknown type finishes right
        // away.
        when (orderRequest.payment.type) {
            PAY_TYPE_GOOGLE -> {
                MainScope().launch(Dispatchers.IO) {
                    // Purchases the user still owns are reported to the server and, once it
                    // accepts them, consumed with Google before a new flow starts, so an owned
                    // item does not block buying the same product again.
                    val queryResponse = googlePayer.queryPurchases()
                    if (queryResponse.ok) {
                        queryResponse.data?.let { purchases ->
                            purchases.map { purchase ->
                                async {
                                    val consumeResponse = httpRequester.consume(purchase.accountIdentifiers?.obfuscatedProfileId ?: "", purchase)
                                    if (consumeResponse.code == 200) googlePayer.consumePurchase(purchase)
                                }
                            }
                        }?.awaitAll()
                    } else {
                        // A failed purchase query ends the flow before any product lookup.
                        result(PayResult(PAY_STATUS_FAIL, queryResponse.asPayResultDetails))
                        return@launch
                    }
                    val productDetailsResponse = googlePayer.queryProductDetails(orderRequest.product.id, orderRequest.product.googleProductType)
                    if (productDetailsResponse.ok) {
                        productDetailsResponse.data?.let { productDetailsList ->
                            googlePayer.pay(
                                activity,
                                productDetailsList,
                                orderRequest.user?.id.toString(),
                                orderRequest.clientOrderId
                            ).let {
                                // A successful launch gives no result here; it comes later through
                                // onPurchasesUpdatedListener.
                                if (!it.ok) {
                                    val details = it.asPayResultDetails
                                    request?.orderRequest?.clientOrderId?.let { serverOrderId ->
                                        serverOrderId.consume(null, details.toString())
                                    }
                                    result(PayResult(PAY_STATUS_FAIL, details))
                                }
                            }
                        }
                    } else {
                        result(PayResult(PAY_STATUS_FAIL, productDetailsResponse.asPayResultDetails))
                    }
                }
            }
            // The web screens start on the main thread; the request stays pending until onResult
            // or result is called.
            PAY_TYPE_LIV, PAY_TYPE_SITO_BANK, PAY_TYPE_PAYER_MAX -> {
                MainScope().launch(Dispatchers.IO) {
                    launch(Dispatchers.Main) {
                        activity.startActivity(
                            when (orderRequest.payment.type) {
                                PAY_TYPE_LIV -> Intent(activity, LivPayWebActivity::class.java)
                                PAY_TYPE_PAYER_MAX -> Intent(activity, PayerMaxWebActivity::class.java)
                                PAY_TYPE_SITO_BANK -> Intent(activity, SitoBankWebActivity::class.java)
                                else -> null
                            }
                        )
                    }
                }
            }
            else -> {
                result(PayResult(PAY_STATUS_FAIL, PayResult.Details(100001, "PAY_TYPE_ERROR")))
            }
        }
    }

    /**
     * Startup sweep of purchases still owned: each is reported to the server and consumed with
     * Google only after a 200 answer.
     */
    private fun consumePurchases() {
        MainScope().launch(Dispatchers.IO) {
            val purchasesResponse = googlePayer.queryPurchases()
            Log.d("SynoVoPay", "consumePurchases purchasesResponse = $purchasesResponse")
            if (purchasesResponse.ok) {
                purchasesResponse.data?.let { purchases ->
                    purchases.map { purchase ->
                        async {
                            val consumeResponse = httpRequester.consume(purchase.accountIdentifiers?.obfuscatedProfileId ?: "", purchase)
                            Log.d("SynoVoPay", "consumePurchases consumeResponse = $consumeResponse")
                            // Non-200 answers leave the purchase unconsumed so a later sweep
                            // retries it.
                            if (consumeResponse.code != 200) return@async
                            val googleConsumeResponse = googlePayer.consumePurchase(purchase)
                            Log.d("SynoVoPay", "consumePurchases googleConsumeResponse = $googleConsumeResponse")
                        }
                    }
                }?.awaitAll()
            }

        }
    }


}
