/*
 * Wraps the Google Play Billing client so callers get suspend calls that return a BaseResponse of
 * a numeric code, its name and an optional payload. Each public query, purchase and consume call
 * first goes through isConnected(), which opens the connection on demand and records the setup
 * result in shared fields that failed calls then report. Product lookups and purchase queries send
 * INAPP and SUBS queries one after the other and merge or choose between their results. pay() only
 * starts the billing flow; purchase outcomes arrive later through the lazily built listener, which
 * forwards them to onPurchasesUpdatedListener. consumePurchase() then consumes in-app items or
 * acknowledges subscriptions.
 */
package com.synovo.pay.google

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.synovo.pay.base.BaseResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The context is used only when billingClient is first built, so the client and its connection are
 * created on first use, not at construction.
 */
class GooglePayer(context: Context) {

    companion object {
        /**
         * Local codes that sit beside the Play Billing response codes in BaseResponse, so callers
         * can tell "not found", "already acknowledged", "pending" and "unknown state" apart from
         * store errors.
         */
        private const val PRODUCT_NOT_FOUND = 8001

        private const val PURCHASE_ACKNOWLEDGED = 9001
        private const val PURCHASE_PENDING = 9002
        private const val PURCHASE_UNSPECIFIED = 9003

        /**
         * Code-to-name table read only by response(); it holds both the library's response codes
         * and the local codes above.
         */
        private val responseCodeMap = mutableMapOf(
            BillingClient.BillingResponseCode.OK to "OK",
            BillingClient.BillingResponseCode.USER_CANCELED to "USER_CANCELED",
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE to "SERVICE_UNAVAILABLE",
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE to "BILLING_UNAVAILABLE",
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE to "ITEM_UNAVAILABLE",
            BillingClient.BillingResponseCode.DEVELOPER_ERROR to "DEVELOPER_ERROR",
            BillingClient.BillingResponseCode.ERROR to "ERROR",
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED to "ITEM_ALREADY_OWNED",
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED to "ITEM_NOT_OWNED",
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED to "SERVICE_DISCONNECTED",
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED to "FEATURE_NOT_SUPPORTED",
            BillingClient.BillingResponseCode.NETWORK_ERROR to "NETWORK_ERROR",
            PRODUCT_NOT_FOUND to "PRODUCT_NOT_FOUND",

            PURCHASE_ACKNOWLEDGED to "PURCHASE_ACKNOWLEDGED",
            PURCHASE_PENDING to "PURCHASE_PENDING",
            PURCHASE_UNSPECIFIED to "PURCHASE_UNSPECIFIED",
        )

        fun response(responseCode: Int): String {
            // For example, response(8001) gives "PRODUCT_NOT_FOUND", while a code not in the table
            // gives an empty string instead of null.
            return responseCodeMap[responseCode] ?: ""
        }

    }

    /**
     * The wrapper reads onPurchasesUpdatedListener each time an update arrives, so a callback set
     * after construction still receives updates. After release() nulls it, updates are only
     * logged.
     */
    private val purchasesUpdatedListener by lazy {
        PurchasesUpdatedListener { billingResult, purchases ->
            Log.d(
                "SynoVoPay", "GooglePayer_PurchasesUpdatedListener responseCode = ${
                    billingResult.responseCode
                }"
            )
            onPurchasesUpdatedListener?.invoke(billingResult, purchases)
        }
    }

    /**
     * The purchase list can be null, as the listener signature allows; callers must handle that.
     */
    var onPurchasesUpdatedListener: ((BillingResult, List<Purchase>?) -> Unit)? = null

    /**
     * Built on first access, which is normally the first startConnection(); pending purchases are
     * enabled so the flow can report purchases in the PENDING state.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Both fields are written only by the connection callbacks. connectionResponseCode starts at 0
     * and is also the code that successful responses report.
     */
    private var isConnected = false
    private var connectionResponseCode = 0

    /**
     * Tries one connection only when the flag is false, then returns whatever the callbacks set; a
     * failed attempt is retried on the next call.
     */
    private suspend fun isConnected(): Boolean {
        if (!isConnected) {
            startConnection()
        }
        return isConnected
    }

    /**
     * Suspends until the first connection callback and returns its response code. The result is
     * ignored by isConnected(), which reads the fields instead.
     */
    private suspend fun startConnection() =
        suspendCoroutine<Int> {
            // A continuation may be resumed only once; a second resume throws
            // IllegalStateException. This flag lets a later callback, such as a disconnect after a
            // successful setup, update state without resuming again.
            var isResumed = false
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    Log.d(
                        "SynoVoPay",
                        "GooglePayer_onBillingSetupFinished responseCode = ${billingResult.responseCode} isResumed = $isResumed"
                    )
                    // The fields are set before resuming, so isConnected() sees the new state when
                    // the suspended call continues.
                    connectionResponseCode = billingResult.responseCode
                    isConnected =
                        billingResult.responseCode == BillingClient.BillingResponseCode.OK

                    if (!isResumed) {
                        isResumed = true
                        it.resume(billingResult.responseCode)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.d(
                        "SynoVoPay",
                        "GooglePayer_onBillingServiceDisconnected"
                    )
                    // The state changes, and the next isConnected() call reconnects. A disconnect
                    // before the first setup result resumes the waiting call.
                    connectionResponseCode =
                        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                    isConnected = false
                    if (!isResumed) {
                        isResumed = true
                        it.resume(connectionResponseCode)
                    }
                }
            })
        }

    /**
     * Clears the callback first so no update reaches the caller while the connection is being
     * ended.
     */
    fun release() {
        onPurchasesUpdatedListener = null
        billingClient.endConnection()
    }

    /**
     * Queries a single product of the given type, logs the first match and its one-time offer
     * price if present, and returns the raw result unchanged so callers can choose a code
     * themselves.
     */
    private suspend fun queryProductDetailsResult(
        productId: String,
        productType: String
    ): ProductDetailsResult {
        Log.d(
            "SynoVoPay",
            "GooglePayer_queryProductDetails productId = $productId productType = $productType"
        )
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(
                productId
            )
            .setProductType(
                productType
            )
            .build()
        productList.add(product)
        val params = QueryProductDetailsParams.newBuilder().run {
            setProductList(productList)
            build()
        }
        val productDetailsResult = billingClient.queryProductDetails(params)
        Log.d(
            "SynoVoPay",
            "GooglePayer_queryProductDetails responseCode = ${productDetailsResult.billingResult.responseCode} size = ${productDetailsResult.productDetailsList?.size}"
        )
        // Only the first entry is used, since the query holds one product.
        val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
        if (productDetails != null) {
            Log.d(
                "SynoVoPay",
                "GooglePayer_productDetails name = ${productDetails.name} title = ${productDetails.title} description = ${productDetails.description}"
            )
            productDetails.oneTimePurchaseOfferDetails?.let { oneTimePurchaseOfferDetails ->
                Log.d(
                    "SynoVoPay",
                    "GooglePayer_oneTimePurchaseOfferDetails formattedPrice = ${oneTimePurchaseOfferDetails.formattedPrice} priceCurrencyCode = ${oneTimePurchaseOfferDetails.priceCurrencyCode} priceAmountMicros = ${oneTimePurchaseOfferDetails.priceAmountMicros}"
                )
            }
        }
        return productDetailsResult
    }

    /**
     * With a null type, the id is looked up as INAPP and then as SUBS; with a type given, only
     * that type is queried. A disconnected client returns the setup code with no data.
     */
    suspend fun queryProductDetails(productId: String, productType: String?): BaseResponse<ProductDetails> {
        if (!isConnected()) {
            return BaseResponse(
                connectionResponseCode,
                response(connectionResponseCode),
                null
            )
        }
        if (productType == null) {
            val productDetailsResult = queryProductDetails(productId)
            val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
            // Order of checks: a failed query keeps its own code; an OK query with no product
            // gives 8001; a found product reports connectionResponseCode, which is OK here because
            // the connection check passed.
            val code = if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                productDetailsResult.billingResult.responseCode
            } else if (productDetails == null) {
                PRODUCT_NOT_FOUND
            } else {
                connectionResponseCode
            }
            return BaseResponse(
                code,
                response(code),
                productDetails
            )
        } else {
            val productDetailsResult = queryProductDetailsResult(productId, productType)
            val code = productDetailsResult.billingResult.responseCode
            val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
            // For example, an OK query with an empty list gives PRODUCT_NOT_FOUND (8001), while
            // SERVICE_UNAVAILABLE with no data keeps SERVICE_UNAVAILABLE.
            return BaseResponse(
                if (productDetails == null && code == BillingClient.BillingResponseCode.OK) PRODUCT_NOT_FOUND else code,
                response(if (productDetails == null && code == BillingClient.BillingResponseCode.OK) PRODUCT_NOT_FOUND else code),
                productDetails
            )
        }
    }

    /**
     * INAPP is tried first, so a subscription id costs two queries. When neither finds the product,
     * a failed query's result is returned, so an error is not taken for an unknown id.
     */
    private suspend fun queryProductDetails(productId: String): ProductDetailsResult {
        var productDetailsResult = queryProductDetailsResult(
            productId,
            BillingClient.ProductType.INAPP
        )
        var productDetails = productDetailsResult.productDetailsList?.firstOrNull()
        if (productDetails != null) return productDetailsResult
        // The INAPP result is kept so its error can be returned if the SUBS lookup finds nothing.
        val inappResult = productDetailsResult

        productDetailsResult = queryProductDetailsResult(productId, BillingClient.ProductType.SUBS)
        productDetails = productDetailsResult.productDetailsList?.firstOrNull()
        // Example: INAPP fails with NETWORK_ERROR and SUBS returns OK with no product, so the
        // INAPP result is returned. If SUBS finds the product, its result wins even though INAPP
        // failed.
        if (productDetails == null && inappResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return inappResult
        return productDetailsResult
    }

    /**
     * The returned code covers only launching the flow; the purchase result is delivered later
     * through purchasesUpdatedListener.
     */
    suspend fun pay(
        activity: Activity,
        productDetails: ProductDetails,
        accountId: String?,
        profileId: String?
    ): BaseResponse<Any> {
        if (isConnected()) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .apply {
                        val productType = productDetails.productType
                        // Subscriptions need an offer token in the flow parameters. The first
                        // offer is used, and if there is no offer the token is set to an empty
                        // string.
                        if (productType == BillingClient.ProductType.SUBS) {
                            val subscriptionOfferDetails =
                                productDetails.subscriptionOfferDetails?.firstOrNull()
                            val offerToken = subscriptionOfferDetails?.offerToken ?: ""
                            setOfferToken(offerToken)
                        }
                    }
                    .build()
            )

            // Null account or profile ids are passed as empty strings, since the builder takes
            // non-null strings.
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(accountId ?: "")
                .setObfuscatedProfileId(profileId ?: "")
                .build()

            // launch the billing flow
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            Log.d(
                "SynoVoPay", "GooglePayer_pay responseCode = ${
                    billingResult.responseCode
                }"
            )
            // No payload is returned; the response carries only the launch code and its name.
            return BaseResponse(
                billingResult.responseCode,
                response(billingResult.responseCode),
                null
            )
        }
        // Reached when the connection could not be opened; the setup code explains why.
        return BaseResponse(
            connectionResponseCode,
            response(connectionResponseCode),
            null
        )
    }

    /**
     * Fetches the owned purchases of one product type through the coroutine extension and logs the
     * code and count before returning the raw result.
     */
    private suspend fun queryPurchasesResult(productType: String): PurchasesResult {
        Log.d(
            "SynoVoPay",
            "GooglePayer_queryPurchases productType = $productType"
        )
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val purchasesResult =
            billingClient.queryPurchasesAsync(queryPurchasesParams)
        Log.d(
            "SynoVoPay",
            "GooglePayer_queryPurchases responseCode = ${
                purchasesResult.billingResult.responseCode
            } size = ${purchasesResult.purchasesList.size}"
        )
        return purchasesResult
    }

    /**
     * Returns in-app purchases followed by subscriptions. The code reported is the first failed
     * query's code, else the connection result.
     */
    suspend fun queryPurchases(): BaseResponse<List<Purchase>?> {
        // A disconnected client returns a null list rather than an empty one.
        if (!isConnected()) {
            return BaseResponse(
                connectionResponseCode,
                response(connectionResponseCode),
                null
            )
        }
        var purchasesResult = queryPurchasesResult(BillingClient.ProductType.INAPP)
        val purchasesInapp = purchasesResult.purchasesList
        val inappCode = purchasesResult.billingResult.responseCode

        purchasesResult = queryPurchasesResult(BillingClient.ProductType.SUBS)
        val purchasesSubs = purchasesResult.purchasesList
        // Example: INAPP returns OK and SUBS returns NETWORK_ERROR, so the code is NETWORK_ERROR;
        // if both are OK, the code is connectionResponseCode. The lists are merged whatever the
        // codes are.
        val code = listOf(inappCode, purchasesResult.billingResult.responseCode)
            .firstOrNull { it != BillingClient.BillingResponseCode.OK } ?: connectionResponseCode
        val message = response(code)
        val purchases = purchasesInapp + purchasesSubs
        return BaseResponse(code, message, purchases)
    }

    suspend fun consumePurchase(purchase: Purchase): BaseResponse<String> {
        // The first product id, or an empty string, is returned as data in every response so
        // callers can match the result to the purchase.
        val productId = purchase.products.firstOrNull() ?: ""
        if (!isConnected()) {
            return BaseResponse(
                connectionResponseCode,
                response(connectionResponseCode),
                productId
            )
        }
        // 消耗类商品未消耗
        when (purchase.purchaseState) {
            // 即购即用
            Purchase.PurchaseState.PURCHASED -> {
                // The purchase does not say whether it is in-app or a subscription, so the type is
                // found by looking up the id. A subscription therefore costs two queries before it
                // is acknowledged.
                val productDetailsResult = queryProductDetails(productId)
                val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
                when (productDetails?.productType) {
                    BillingClient.ProductType.INAPP -> {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        // Consuming ends ownership of an in-app item, so the same product can be
                        // bought again.
                        val consumeResult = billingClient.consumePurchase(consumeParams)
                        Log.d(
                            "SynoVoPay",
                            "GooglePayer_consumePurchase consumeResult = $consumeResult"
                        )
                        return BaseResponse(
                            consumeResult.billingResult.responseCode,
                            response(consumeResult.billingResult.responseCode),
                            productId
                        )
                    }
                    BillingClient.ProductType.SUBS -> {
                        // acknowledge subscription
                        if (purchase.isAcknowledged) {
                            return BaseResponse(
                                PURCHASE_ACKNOWLEDGED,
                                response(PURCHASE_ACKNOWLEDGED),
                                productId
                            )
                        } else {
                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            val billingResult =
                                billingClient.acknowledgePurchase(params)
                            Log.d(
                                "SynoVoPay",
                                "GooglePayer_acknowledgePurchase billingResult = $billingResult"
                            )
                            return BaseResponse(
                                billingResult.responseCode,
                                response(billingResult.responseCode),
                                productId
                            )
                        }
                    }
                    else -> {
                        // Neither lookup found the product, so it is neither consumed nor
                        // acknowledged. A failed lookup reports its own code.
                        val code = productDetailsResult.billingResult.responseCode
                            .takeIf { it != BillingClient.BillingResponseCode.OK } ?: PRODUCT_NOT_FOUND
                        return BaseResponse(
                            code,
                            response(code),
                            productId
                        )
                    }
                }
            }
            // Pending purchases are not consumed or acknowledged; 9002 is returned without calling
            // the store.
            Purchase.PurchaseState.PENDING ->
                return BaseResponse(
                    PURCHASE_PENDING,
                    response(PURCHASE_PENDING),
                    productId
                )
            else ->
                return BaseResponse(
                    PURCHASE_UNSPECIFIED,
                    response(PURCHASE_UNSPECIFIED),
                    productId
                )
        }
    }

}

/**
 * True only for code 0, which is BillingResponseCode.OK. The local codes, such as
 * PURCHASE_ACKNOWLEDGED (9001), read as not ok.
 */
val BaseResponse<*>.ok: Boolean
    get() = this.code == 0
