/*
 * Drives the premium plan screen under Robolectric against a Backend made for each test and
 * stopped after it. The tests open PremiumPlanActivity in one of two ways: directly through start,
 * or by following the Get Pro popup from the home screen. The main looper is then run, and
 * idleUntil polls for state that is loaded off the main thread. Purchase and restore are checked
 * through the subscription repository's purchases flow and isSubscribedBlocking, and both must
 * show nothing bought.
 */
package ixvelio.app.remove.screen.premium

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.auth.Backend
import app.premium.PremiumIntents
import app.util.isSubscribedBlocking
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.semanticsNodes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class PremiumPlanTest {
    /**
     * The cast throws ClassCastException unless Robolectric runs IxveLioApplication as the
     * application.
     */
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Backend,
     * which tearDown stops.
     */
    private val backend = Backend(app)

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs the activity through Robolectric's setup lifecycle and then idles the main looper once
     * so posted work runs. screenMode and defaultsMask go into the intent unchanged, with "home"
     * as the string argument.
     */
    private fun start(screenMode: Int?, defaultsMask: Int) = Robolectric.buildActivity(
        PremiumPlanActivity::class.java, PremiumIntents.newIntent(app, "home", screenMode, defaultsMask)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun showsTheConfiguredPlansAndBuyingLeavesTheUserUnpaid() {
        // No screen mode and a mask of 12, passed as given to newIntent.
        val premium = start(null, 12)
        // The plans come from the billing stand-in's product details, which are loaded off the main thread.
        assertTrue(idleUntil { premium.viewModel.uiState.value.plans.size == 2 })
        val state = premium.viewModel.uiState.value
        assertEquals(listOf("premium_monthly", "premium_lifetime"), state.plans.map { it.productId })
        // subscription must already be set once the plans are in, or the !! throws
        // NullPointerException.
        assertFalse(state.subscription!!.isPremium)

        // Buys the first plan, premium_monthly, from the activity itself. Idling the looper
        // afterwards lets the flow's main-thread callbacks run before the check.
        premium.viewModel.purchase(premium, state.plans.first(), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(isSubscribedBlocking())
        // The purchases are known once the stand-in has answered the query, which may still be on its way.
        assertTrue(idleUntil { runBlocking { withTimeoutOrNull(50) { premium.viewModel.getSubscriptionRepository().purchases.first() } }?.isEmpty() == true })
    }

    @Test
    fun aPlanTappedFromHomesGetProReachesThePurchaseFlowAndRestoreLeavesItUnpaid() {
        // As the splash opens home on a first launch: the Get Pro popup is queued; OK opens the plans.
        val intent = Intent(app, HomeComposeActivity::class.java).putExtra("bundle_should_open_premium", true)
        // Built with the extra set, and idleUntil waits until the queued popup is the latest
        // dialog and showing.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The popup is drawn with Compose, so its OK is found among the semantics nodes of the
        // dialog window by its Text property, not as a View.
        val ok = semanticsNodes(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "OK" } }
        // The text node may carry no click action of its own. The walk therefore goes up through
        // its parents to the first node that has OnClick and invokes it; first throws if no
        // ancestor has one.
        generateSequence(ok) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        // The intent that home started is fed into a new PremiumPlanActivity, so the plans screen
        // gets exactly the extras that home sent.
        val premium = Robolectric.buildActivity(PremiumPlanActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // A lambda rather than a value, so each call rereads the content's second child and the
        // buttons it holds at that moment.
        val buttons = { (premium.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(1) as ViewGroup).children.filterIsInstance<Button>().toList() }
        assertTrue(idleUntil { buttons().size == 3 })
        // Only the first word of each label is compared: the plans show their product id first and
        // the last button starts with Restore.
        assertEquals(listOf("premium_monthly", "premium_lifetime", "Restore"), buttons().map { it.text.split(" ").first() })

        // The billing stand-in's purchase flow ends as a user backing out, which the billing manager logs.
        val logged = mutableListOf<String>()
        // Records the throwable's message, or the log message when there is none, for every Timber
        // call made while the tree is planted.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += t?.message ?: message }
        })
        buttons().first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Removing every planted tree right after the click keeps the recorder out of later tests.
        Timber.uprootAll()
        assertTrue(logged.any { it.startsWith("onPurchasesUpdated: 1") })
        assertFalse(isSubscribedBlocking())

        // The last button is Restore. withTimeout throws instead of returning null if purchases
        // emits nothing within 5 s.
        buttons().last().performClick()
        assertTrue(runBlocking { withTimeout(5_000) { premium.viewModel.getSubscriptionRepository().purchases.first() } }.isEmpty())
        assertFalse(isSubscribedBlocking())
    }

    @Test
    fun backIsSwallowedWhenTheScreenMustReturnHome() {
        // Screen mode 0 and mask 0. With these the activity must still be open after back.
        val premium = start(0, 0)
        premium.onBackPressed()
        assertFalse(premium.isFinishing)
    }
}
