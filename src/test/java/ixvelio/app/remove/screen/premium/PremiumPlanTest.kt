package ixvelio.app.remove.screen.premium

import android.os.Looper
import app.auth.Backend
import app.premium.PremiumIntents
import app.util.isSubscribedBlocking
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumPlanTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)

    @Before
    fun setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("PREMIUM_PLANS" to """[{"productId":"premium_monthly"},{"productId":"premium_lifetime","isLifetime":true}]""")
        )
    }

    @After
    fun tearDown() = backend.stop()

    private fun start(screenMode: Int?, defaultsMask: Int) = Robolectric.buildActivity(
        PremiumPlanActivity::class.java, PremiumIntents.newIntent(app, "home", screenMode, defaultsMask)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun showsTheConfiguredPlansAndBuyingLeavesTheUserUnpaid() {
        val premium = start(null, 12)
        val state = premium.viewModel.uiState.value
        assertEquals(listOf("premium_monthly", "premium_lifetime"), state.plans.map { it.productId })
        assertFalse(state.subscription!!.isPremium)

        premium.viewModel.purchase(premium, state.plans.first(), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(isSubscribedBlocking())
        assertTrue(runBlocking { premium.viewModel.getSubscriptionRepository().purchases.first() }.isEmpty())
    }

    @Test
    fun backIsSwallowedWhenTheScreenMustReturnHome() {
        val premium = start(0, 0)
        premium.onBackPressed()
        assertFalse(premium.isFinishing)
    }
}
