/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing and billing-ktx 7.1.1), which
 * needs the Play Store. It holds only the classes and members the app calls. It connects, answers
 * product details for the products asked for, and answers no purchases: nothing is paid. A purchase
 * flow ends as it does for a user who backs out, with USER_CANCELED to the PurchasesUpdatedListener.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONObject

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    var connectionState: Int = ConnectionState.DISCONNECTED
        private set

    val isReady: Boolean
        get() = connectionState == ConnectionState.CONNECTED

    fun startConnection(listener: BillingClientStateListener) {
        // Connects at once and reports OK synchronously, before startConnection returns; the
        // library binds to the Play Store service and reports the setup result later, which can be
        // an error.
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(BillingResult())
    }

    fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    /**
     * The activity and params are ignored and no purchase screen is shown: the listener hears
     * USER_CANCELED before this returns OK, while the library reports to it only after the user
     * leaves the Play purchase screen.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        return BillingResult()
    }

    internal fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams) = this

        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTED = 2
        const val CLOSED = 3
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

/** billing-ktx: one ProductDetails for each product asked for, of the type asked for. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    if (!isReady) return ProductDetailsResult(result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), null)
    // Every requested product comes back, echoing its id and type, even one that no store knows;
    // the library returns details only for the products it finds.
    return ProductDetailsResult(BillingResult(), params.productList.map { ProductDetails(it.productId, it.productType) })
}

/** billing-ktx: the purchases owned, which are none. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    if (!isReady) return PurchasesResult(result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED), emptyList())
    return PurchasesResult(BillingResult(), emptyList())
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class BillingResult(
    val responseCode: Int = BillingClient.BillingResponseCode.OK,
    val debugMessage: String = "",
) {
    class Builder {
        private var responseCode = BillingClient.BillingResponseCode.OK
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int) = apply { this.responseCode = responseCode }

        fun setDebugMessage(debugMessage: String) = apply { this.debugMessage = debugMessage }

        fun build() = BillingResult(responseCode, debugMessage)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts() = this

        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {
    class Product private constructor(internal val productId: String, internal val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""

            fun setProductId(productId: String) = apply { this.productId = productId }

            fun setProductType(productType: String) = apply { this.productType = productType }

            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()

        fun setProductList(productList: List<Product>) = apply { this.productList = productList }

        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(internal val productType: String) {
    class Builder {
        private var productType = ""

        fun setProductType(productType: String) = apply { this.productType = productType }

        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ProductDetails internal constructor(val productId: String, val productType: String) {
    /** The one-time offer with its price; with no Play Store here, no price is known. */
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?
        get() = null

    /** The subscription offers with their prices; with no Play Store here, none is known. */
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
        get() = null

    class OneTimePurchaseOfferDetails(val formattedPrice: String)

    class SubscriptionOfferDetails(val pricingPhases: PricingPhases, val offerTags: List<String> = emptyList(), val offerId: String? = null)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long = 0L)
}

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails) {
        class Builder {
            private var productDetails: ProductDetails? = null

            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }

            fun build() = ProductDetailsParams(requireNotNull(productDetails) { "ProductDetails is required" })
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productDetailsParamsList = emptyList<ProductDetailsParams>()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }

        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A purchase as Play signs it: its JSON and signature. Equal when both are equal. */
data class Purchase(val originalJson: String, val signature: String) {
    /**
     * Each getter parses originalJson anew, so malformed JSON throws JSONException only when a
     * getter runs, whereas the library's constructor parses the JSON and throws at once.
     */
    val products: List<String>
        get() {
            val json = JSONObject(originalJson)
            val ids = json.optJSONArray("productIds") ?: return listOfNotNull(json.optString("productId").ifEmpty { null })
            return List(ids.length()) { ids.getString(it) }
        }

    /** The product ids as the older API named them. */
    val skus: List<String>
        get() = products

    /** PURCHASED, or PENDING when the JSON's state is 4. */
    val purchaseState: Int
        get() = if (JSONObject(originalJson).optInt("purchaseState", 1) != 4) PurchaseState.PURCHASED else PurchaseState.PENDING

    val purchaseToken: String
        get() = JSONObject(originalJson).let { it.optString("token", it.optString("purchaseToken")) }

    val orderId: String?
        get() = JSONObject(originalJson).optString("orderId").ifEmpty { null }

    val packageName: String
        get() = JSONObject(originalJson).optString("packageName")

    val purchaseTime: Long
        get() = JSONObject(originalJson).optLong("purchaseTime")

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
