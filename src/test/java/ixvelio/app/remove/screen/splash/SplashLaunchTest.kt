package ixvelio.app.remove.screen.splash

import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.util.AliveMonitorService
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
class SplashLaunchTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun launcherCountsTheSessionSyncsUnpaidAndOpensHome() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { splash.isFinishing })
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HomeComposeActivity::class.java.name, home.component?.className)
        // Ads are off in the config: no splash ad, so home is told to offer premium.
        assertTrue(home.getBooleanExtra("bundle_should_open_premium", false))
        assertEquals(AliveMonitorService::class.java.name, shadowOf(splash).nextStartedService.component?.className)
        assertEquals(1L, IxveLioApplication.getGlobalLong(app, "SESSION_COUNTER"))
        // The billing stand-in answers unpaid, and the polling call got a backend token.
        assertFalse(IxveLioApplication.getGlobalBoolean(app, "IS_LIFETIME", true))
        assertTrue(IxveLioApplication.getGlobalString(app, "ACCESS_TOKEN")!!.isNotEmpty())
    }
}
