/*
 * Robolectric tests of HomeComposeActivity, each run against a Backend built on the test
 * Application and stopped after. One launch with service and category extras checks the feature
 * keys and the picker intent that home starts, then checks that a back press deletes only temp_
 * files and finishes. Seven launches in a row check that each launch queues at most one onboarding
 * popup, in a fixed order. A deep-link launch checks that home fetches the named template and
 * opens the picker with it. Started intents are drained from the shadow's queue with
 * generateSequence until the picker's class turns up.
 */
package ixvelio.app.remove.screen.home

import android.content.Intent
import android.os.Looper
import app.account.ImageUtils
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import features.OnboardingFeature
import java.io.File
import java.time.Duration
import onboarding.AssistantEntry
import onboarding.FeatureIntroEntry
import onboarding.HomePopup
import onboarding.SuperEraseEntry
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

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)

    /**
     * Stops the backend after every test so the next test builds a fresh one.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun homeListsServicesOpensTheLinkedToolAndBackDeletesTempFiles() {
        // The extras that the splash's HomeLauncher passes, with a service asked for by a deep link.
        val intent = Intent(app, HomeComposeActivity::class.java).putExtra("bundle_should_open_premium", false)
            .putExtra("open_service", "remove_background").putExtra("category_id", "c1")
        // setup() runs create, start and resume; the idle that follows lets posted work finish
        // before the view model's state is read.
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val keys = home.viewModel.featureState.value.run { mainFeatures + moreFeatures }.map { it.key }
        // containsAll ignores order and any other features, across both the main and the "more"
        // lists.
        assertTrue(keys.containsAll(listOf("remove_object", "remove_background")))
        // nextStartedActivity returns null once the queue is empty, which ends the sequence, so
        // first throws if home never started the picker.
        val picker = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == AssetPickerActivity::class.java.name }
        assertEquals("remove_background", picker.getParcelableExtra<AssetPickerConfig>("config")!!.service)
        assertEquals("c1", picker.getStringExtra("category_id"))

        // Both files sit in the image directory; only the one whose name starts with temp_ is
        // expected to be deleted on back.
        val temp = File(ImageUtils.imageDirectory(), "temp_1.png").apply { writeText("x") }
        val kept = File(ImageUtils.imageDirectory(), "photo_1.png").apply { writeText("x") }
        home.onBackPressed()
        assertFalse(temp.exists())
        assertTrue(kept.exists())
        assertTrue(home.isFinishing)
    }

    @Test
    fun eachLaunchQueuesAtMostOnePopupInTheOnboardingOrder() {
        // Seven launches in a row, each closed before the next; the first is the app's first launch.
        val queued = (1..7).map {
            // Each launch is set up, given two seconds of main-looper time so delayed popup work
            // can run, read, and then fully torn down before the next launch.
            val launch = Robolectric.buildActivity(HomeComposeActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            launch.get().viewModel.popupQueue.value.popups.also { launch.pause().stop().destroy() }
        }
        val intros = listOf(AssistantEntry, FeatureIntroEntry(OnboardingFeature.PHOTO_COLLAGE), FeatureIntroEntry(OnboardingFeature.AI_SKIN),
            FeatureIntroEntry(OnboardingFeature.VIDEO_ENHANCER), SuperEraseEntry)
        // Expected for launches 1 to 7: launch 1 gets nothing, launches 2 to 6 get one intro each
        // in the intros order, and launch 7 gets nothing, for 1 + 5 + 1 = 7 entries.
        assertEquals(listOf(emptyList<HomePopup>()) + intros.map { listOf(it) } + listOf(emptyList()), queued)
    }

    @Test
    fun aDeepLinkTemplateOpensThePickerWithIt() {
        // A launch deep link names the stand-in's template "square-1" by item_id; home fetches it.
        val intent = Intent(app, HomeComposeActivity::class.java).putExtra("deeplink", "https://app.link/t?item_id=square-1")
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
        // The Elvis operator keeps the first picker found, so later polls do not drain the queue
        // past it; the assertion fails unless idleUntil reports that the condition was met.
        var picker: Intent? = null
        assertTrue(idleUntil {
            picker = picker ?: generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == AssetPickerActivity::class.java.name }
            picker != null
        })
        assertEquals("square-1", (picker!!.getSerializableExtra("template") as Template).id)
        assertEquals("templates", picker!!.getParcelableExtra<AssetPickerConfig>("config")!!.service)
        // The picker must accept this intent and stay open, not finish at once.
        assertFalse(Robolectric.buildActivity(AssetPickerActivity::class.java, picker).setup().get().isFinishing)
    }
}
