/*
 * Launches the app the way the home-screen launcher does and checks what the splash screen leaves
 * behind. The first test runs the splash until it finishes, then reads what it started (the home
 * screen and a service) and the global values it wrote. The second reads the splash's background
 * image once one is set. Each test builds a Backend on the test application and stops it in
 * tearDown.
 */
package ixvelio.app.remove.screen.splash

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.auth.Backend
import ixvelio.app.remove.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashLaunchTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun launcherCountsTheSessionSyncsUnpaidAndOpensHome() {
        // Starting from the package manager's launcher intent sends the splash through the
        // manifest's launcher entry; the non-null assertion fails the test if no launcher activity
        // is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        // idleUntil returns whether the condition came true, so this fails if the splash never
        // finishes rather than reading an empty start queue below.
        assertTrue(idleUntil { splash.isFinishing })
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HomeComposeActivity::class.java.name, home.component?.className)
        // Ads are off in the config: no splash ad, so home is told to offer premium.
        assertTrue(home.getBooleanExtra("bundle_should_open_premium", false))
        assertEquals(AliveMonitorService::class.java.name, shadowOf(splash).nextStartedService.component?.className)
        // Robolectric gives each test fresh preferences, so a single launch must leave exactly 1.
        assertEquals(1L, IxveLioApplication.getGlobalLong(app, "SESSION_COUNTER"))
        // The billing stand-in answers unpaid, and the polling call got a backend token.
        assertFalse(IxveLioApplication.getGlobalBoolean(app, "IS_LIFETIME", true))
        assertTrue(IxveLioApplication.getGlobalString(app, "ACCESS_TOKEN")!!.isNotEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launcherShowsTheSplashPlaceholder() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        val background = splash.findViewById<ImageView>(R.id.background_image)!!
        // The drawable may be set after setup, hence the wait; native graphics mode gives the
        // bitmap real pixels to read.
        assertTrue(idleUntil { background.drawable != null })
        // The placeholder is one solid, opaque colour.
        val pixel = (background.drawable as BitmapDrawable).bitmap.getPixel(0, 0)
        assertEquals(0xFF, Color.alpha(pixel))
        // (40, 40) must lie inside the bitmap, or getPixel throws.
        assertEquals(pixel, (background.drawable as BitmapDrawable).bitmap.getPixel(40, 40))
    }
}
