package ixvelio.app.remove.screen.home

import android.content.Intent
import android.os.Looper
import app.account.ImageUtils
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend(app)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.server.stop()
    }

    @Test
    fun homeListsServicesOpensTheLinkedToolAndBackDeletesTempFiles() {
        // The extras that the splash's HomeLauncher passes, with a service asked for by a deep link.
        val intent = Intent(app, HomeComposeActivity::class.java).putExtra("bundle_should_open_premium", false)
            .putExtra("open_service", "remove_background").putExtra("category_id", "c1")
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val keys = home.viewModel.featureState.value.run { mainFeatures + moreFeatures }.map { it.key }
        assertTrue(keys.containsAll(listOf("remove_object", "remove_background")))
        val picker = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == AssetPickerActivity::class.java.name }
        assertEquals("remove_background", picker.getParcelableExtra<AssetPickerConfig>("config")!!.service)
        assertEquals("c1", picker.getStringExtra("category_id"))

        val temp = File(ImageUtils.imageDirectory(), "temp_1.png").apply { writeText("x") }
        val kept = File(ImageUtils.imageDirectory(), "photo_1.png").apply { writeText("x") }
        home.onBackPressed()
        assertFalse(temp.exists())
        assertTrue(kept.exists())
        assertTrue(home.isFinishing)
    }
}
