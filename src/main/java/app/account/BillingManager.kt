/*
 * Keeps a Play Billing connection and exposes the configured premium plans, with their product
 * details and the current purchases, as flows. On lifecycle create it connects and loads products.
 * Loading queries details for subscriptions and one-time products, stores them, then queries owned
 * purchases. Those purchases pass through handlePurchases into _purchases and, when they change,
 * back into _productDetails as purchased flags. Work started from callbacks runs on an internal
 * supervisor scope, so one failed job doesn't cancel the others.
 */
package app.account

import android.app.Activity
import android.content.Context
import app.auth.IxveLioApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.ProductDetailsHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import events.TextResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import timber.log.Timber

class BillingManager(
    val context: Context,
    appConfigProvider: AppConfigProvider,
    val api: IxveLioApi,
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Null means not yet known, and onDestroy sets it back to null, so collectors of purchases get
     * nothing until the next handled update.
     */
    private val _purchases = MutableStateFlow<List<Purchase>?>(null)
    /**
     * Null until loadProductsBlock stores the plans; syncPurchases stores null again if it runs
     * before any plans are loaded.
     */
    private val _productDetails = MutableStateFlow<List<ProductDetailsHolder>?>(null)
    private val _isReadyState = MutableStateFlow(false)
    /**
     * ensureConnected sets this true before startConnection, and no code in this class sets it
     * back to false, so later callers stay suspended until code outside this class does.
     */
    internal val _isConnecting = MutableStateFlow(false)

    /** The purchases once first known; empty when nothing is paid. */
    val purchases: Flow<List<Purchase>> = _purchases.filterNotNull()
    /** The premium plans with their product details once loaded. */
    val productDetails: Flow<List<ProductDetailsHolder>> = _productDetails.filterNotNull()

    private var billingClient: BillingClient? = null
    /**
     * Cached result of loadPurchaseCount, where -1 means not computed; nothing here resets it, so
     * later purchases don't change it.
     */
    private var productCount: Int = -1

    /**
     * The sync runs in the owner's lifecycle scope, so it is cancelled with the owner.
     */
    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            startupSync()
        }
    }

    suspend fun syncPurchases() {
        if (!isBillingReady()) ensureConnected()

        // fetchPurchaseList recomputes the purchased flags from a fresh query, and the loop then
        // stores that result over whatever value is current.
        val result = coroutineScope { fetchPurchaseList() }
        while (true) {
            val oldValue = _productDetails.value
            if (_productDetails.compareAndSet(oldValue, result)) break
        }
    }

    private suspend fun queryProductDetails(productType: String, productIds: List<String>): ProductDetailsResult {
        // An empty id list skips the query and yields a default result with an empty list, so a
        // config with only one product type still loads.
        if (productIds.isEmpty()) {
            return ProductDetailsResult(BillingResult(), emptyList())
        }
        val originalProducts = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(originalProducts).build()
        return withContext(Dispatchers.IO) {
            queryProductDetailsBlock(params)
        }
    }

    private suspend fun queryPurchases(productType: String): PurchasesResult? {
        if (!isBillingReady()) ensureConnected()
        return withContext(Dispatchers.IO) {
            queryPurchasesBlock(productType)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only a ready client is ended; a client that is still connecting is left as it is, and
        // purchases keep their value.
        if (isBillingReady()) {
            billingClient?.endConnection()
            billingClient = null
            _purchases.value = null
        }
    }

    suspend fun loadPurchaseCount(): Int {

        // The first computed result, including 0, is returned on every later call.
        if (productCount != -1) return productCount

        val productIds = AppConfigProvider.premiumPlans()?.map { it.productId ?: "" }.orEmpty().filter { it.isNotEmpty() }
        if (productIds.isEmpty()) return 0.also { productCount = it }

        // Suspends until product details are first stored; if they never are, this call doesn't
        // return.
        val details = _productDetails.filter { it != null }.first()
        // Plans whose isPurchased is true or null count, the largest count wins and a negative
        // result becomes 0. Example: counts 3 (true), 5 (false) and -1 (null) give max(3, -1) = 3.
        val purchaseCount = details?.filter { it.isPurchased != false }?.maxOfOrNull { it.count }?.coerceAtLeast(0) ?: 0
        productCount = purchaseCount

        return purchaseCount
    }

    fun isBillingReady(): Boolean = billingClient?.isReady == true

    /**
     * When the client isn't ready, the flow is not launched: it returns SERVICE_DISCONNECTED and
     * posts that code as a message from the internal scope.
     */
    fun launchBillingFlow2(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isBillingReady()) {
            val error = Exception("launchBillingFlow: BillingClient is not ready")
            Timber.tag("LogService")
            Timber.e(error, "launchBillingFlow")
            scope.launch { reportBillingNotReady() }
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).setDebugMessage("BillingClient is not ready").build()
        }

        return billingClient!!.launchBillingFlow(activity, params)
    }

    /**
     * The two jobs run concurrently, and refreshProducts ends with its own refreshPurchases, so
     * purchases are queried twice.
     */
    fun refresh() {
        scope.launch { refreshProducts() }
        scope.launch { refreshPurchases() }
    }

    /**
     * Called by the billing client, which has this class as its listener; any non-OK code is
     * logged and sent as a message with the first product id of the first purchase, or an empty
     * id.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, products: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(products)
        } else {

            val throwable = Throwable("onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}")
            Timber.e(throwable)

            val productId = products?.firstOrNull()?.products?.firstOrNull().orEmpty()

            TextResource.writeMessage(billingResult.responseCode, productId).send()
        }
    }

    suspend fun loadProducts() {
        coroutineScope { loadProductsBlock() }
    }

    /**
     * A non-null list that differs from the stored one is stored and synced into the plans; null
     * becomes an empty list, and an equal list is stored again without a sync.
     */
    fun handlePurchases(products: List<Purchase>?) {
        if (products != null && products != _purchases.value) {
            scope.launch { applyPurchases(products) }
        } else {
            scope.launch { resetPurchases(products) }
        }
    }

    suspend fun ensureConnected(): Boolean {
        // Wait until a connection attempt already in progress has finished
        if (_isConnecting.value) {
            _isConnecting.filter { !it }.first()
        }
        // A new client is built only when none exists or the old one is closed; a client that is
        // connecting or connected is reused.
        if (billingClient == null || billingClient?.connectionState == BillingClient.ConnectionState.CLOSED) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
        }
        return suspendCancellableCoroutine { cont ->
            if (billingClient?.isReady == true) {
                cont.resume(true)
            } else {
                // Resuming cont rests with the BillingConnectionListener. If it never resumes, this
                // call stays suspended until cancelled.
                _isConnecting.value = true
                billingClient?.startConnection(
                    BillingConnectionListener(cont, this)
                )
            }
        }
    }

    private suspend fun startupSync() {
        // Products load only when the connection reports success.
        if (!ensureConnected()) return
        loadProducts()
    }

    /** The plans, each marked purchased when a purchase of either product type holds its id. */
    private suspend fun fetchPurchaseList(): List<ProductDetailsHolder>? {
        val purchased = listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)
            .flatMap { queryPurchases(it)?.purchasesList.orEmpty() }
            .flatMap { it.products }
        // Null when no plans are stored yet; otherwise every flag is recomputed, so a product no
        // longer owned turns false.
        return _productDetails.value?.map { it.copy(isPurchased = it.productId in purchased) }
    }

    /**
     * A missing client gives SERVICE_DISCONNECTED with a null list, which loadProductsBlock treats
     * as no details.
     */
    private suspend fun queryProductDetailsBlock(params: QueryProductDetailsParams): ProductDetailsResult =
        billingClient?.queryProductDetails(params)
            ?: ProductDetailsResult(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build(), null)

    /**
     * Null when there is no client; refreshPurchases treats that as a failed query.
     */
    private suspend fun queryPurchasesBlock(productType: String): PurchasesResult? =
        billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build())

    private fun reportBillingNotReady() {
        TextResource.writeMessage(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "").send()
    }

    private suspend fun refreshProducts() {
        if (!isBillingReady()) ensureConnected()
        loadProducts()
    }

    /** Hands the purchases of both product types to handlePurchases, unless a query failed. */
    private suspend fun refreshPurchases() {
        val results = listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).map { queryPurchases(it) }
        // A single failed or null result drops both, so a partial list never replaces the stored
        // purchases.
        if (results.any { it?.billingResult?.responseCode != BillingClient.BillingResponseCode.OK }) return
        handlePurchases(results.flatMap { it!!.purchasesList })
    }

    /** Lifetime plans are one-time products, the others subscriptions; then the purchases owned. */
    private suspend fun loadProductsBlock() {
        val plans = AppConfigProvider.premiumPlans().orEmpty()
        // isLifetime null counts as a subscription. Example: plan A (true) is queried as INAPP and
        // plan B (null) as SUBS.
        val (lifetime, subscriptions) = plans.partition { it.isLifetime == true }
        val details = queryProductDetails(BillingClient.ProductType.SUBS, subscriptions.mapNotNull { it.productId }).productDetailsList.orEmpty() +
            queryProductDetails(BillingClient.ProductType.INAPP, lifetime.mapNotNull { it.productId }).productDetailsList.orEmpty()
        // Every configured plan is kept, with null details when no queried product has its id.
        _productDetails.value = plans.map { plan -> plan.copy(productDetails = details.firstOrNull { it.productId == plan.productId }) }
        refreshPurchases()
    }

    private suspend fun applyPurchases(products: List<Purchase>) {
        _purchases.value = products
        // Storing first means purchases emits before the flags in productDetails are recomputed.
        syncPurchases()
    }

    private fun resetPurchases(products: List<Purchase>?) {
        _purchases.value = products.orEmpty()
    }
}
