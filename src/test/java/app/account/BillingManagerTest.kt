/*
 * Robolectric tests of BillingManager, built with the app, AppConfigProvider and a Retrofit
 * IxveLioApi aimed at a local port. The tests cover connecting, loading plans and refreshing to an
 * empty purchase list. They also check that a launched purchase flow leaves nothing bought, and
 * that a paid purchase handed to the update listener appears in purchases.
 */
package app.account

import android.app.Activity
import app.auth.IxveLioApi
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val manager = BillingManager(RuntimeEnvironment.getApplication(), AppConfigProvider,
        Retrofit.Builder().baseUrl("http://127.0.0.1:8765/").build().create(IxveLioApi::class.java))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun connectsLoadsPlansAndIsUnpaid() = runBlocking {
        assertTrue(manager.ensureConnected())
        manager.loadProducts()
        // The plans come back with the subscription first, then the one-time product.
        assertEquals(listOf("subs", "inapp"), manager.productDetails.first().map { it.productDetails?.productType })
        manager.refresh()
        // The wait is bounded at five seconds, so a purchases flow that never emits fails the test
        // instead of hanging it.
        assertEquals(emptyList<Purchase>(), withTimeout(5_000) { manager.purchases.first() })
    }

    @Test
    fun purchaseFlowWhileUnpaidLeavesItUnpaid() = runBlocking {
        manager.ensureConnected()
        manager.loadProducts()
        val plan = manager.productDetails.first().first()
        manager.refresh()
        withTimeout(5_000) { manager.purchases.first() }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(plan.productDetails!!).build())
        ).build()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Launching the flow reports OK, yet it adds no purchase.
        assertEquals(BillingResponseCode.OK, manager.launchBillingFlow2(activity, params).responseCode)
        assertEquals(emptyList<Purchase>(), manager.purchases.first())
    }

    @Test
    fun paidPurchaseFedThroughTheListenerShowsInPurchases() = runBlocking {
        manager.ensureConnected()
        // A purchase built from JSON with purchaseState 0, delivered to onPurchasesUpdated as the
        // billing library's update callback would deliver it.
        val paid = Purchase("""{"productId":"premium_monthly","purchaseState":0}""", "signature")
        manager.onPurchasesUpdated(BillingResult(), listOf(paid))
        // Waits for the first non-empty list, since earlier emissions can still be empty.
        val purchases = withTimeout(5_000) { manager.purchases.first { it.isNotEmpty() } }
        assertEquals(listOf("premium_monthly"), purchases.single().products)
    }
}
