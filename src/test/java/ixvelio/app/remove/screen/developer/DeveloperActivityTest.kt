/*
 * Opens the developer screen under Robolectric with a Firebase Remote Config default set for
 * ADS_CONFIG, then drives it through the key spinner and the toolbar menu. The activity is built
 * in a property initializer, so each test gets a fresh one after the default is in place. The
 * tests check the value and source shown for a key. They also check that copying puts Timber's log
 * on the clipboard without touching the snap_edit preferences, and that clearing empties those
 * preferences.
 */
package ixvelio.app.remove.screen.developer

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.account.AppConfigProvider
import ixvelio.app.remove.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class DeveloperActivityTest {

    private val adsConfig = """{"showSplashAdPercent":30}"""
    private val activity = run {
        // The default must be set before the activity is built so that the screen reads this JSON
        // for the key.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ADS_CONFIG" to adsConfig))
        Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
    }
    /**
     * Menu actions are invoked directly by id rather than through a view click.
     */
    private val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu

    // The Application starts Koin for each test; Koin's context outlives it.
    @After
    fun stopKoinAfterTest() = stopKoin()

    @Test
    fun pickingAKeyShowsItsValueAndSource() {
        val keys = AppConfigProvider.configValues.keys.toList()
        // Spinner positions follow the key order of AppConfigProvider.configValues, so the key's
        // index selects it.
        activity.findViewById<Spinner>(R.id.config_key_spinner)!!.setSelection(keys.indexOf("ADS_CONFIG"))
        // The selection listener runs through the main looper, and idling lets it fill in the
        // texts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            adsConfig,
            activity.findViewById<TextView>(R.id.config_value_text)!!.text.toString(),
        )
        // No fetch ran, so the value comes from the default that was just set.
        assertTrue(activity.findViewById<TextView>(R.id.config_source_text)!!.text.startsWith("VALUE_SOURCE_DEFAULT"))
    }

    @Test
    fun copyPutsTheLogsOnTheClipboardAndKeepsThePrefs() {
        val prefs = activity.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("first_launch", true).commit()
        // A log line that the copy action should include, prefixed by its tag.
        Timber.tag("LogService").d("upload started")

        menu.performIdentifierAction(R.id.menu_action, 0)

        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.contains("LogService: upload started"))
        // Copying leaves the preference set earlier untouched.
        assertTrue(prefs.getBoolean("first_launch", false))
    }

    @Test
    fun clearEmptiesThePrefs() {
        val prefs = activity.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("first_launch", true).putString("ACCESS_TOKEN", "t").commit()

        menu.performIdentifierAction(R.id.menu_clear_prefs, 0)

        // Both entries, the boolean and the string, are removed.
        assertTrue(prefs.all.isEmpty())
    }
}
