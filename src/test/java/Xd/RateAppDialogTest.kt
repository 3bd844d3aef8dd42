/*
 * Robolectric tests of the rating dialog as the home screen shows it, against the local backend
 * that Backend starts. Backend is stopped after each test. Each test picks stars by clicking
 * views, then presses the send layout (dislikeLayout). It then checks the stored submitted_rating
 * flag, the latest toast, any started store intent, and whether the dialog closed.
 */
package Xd

import android.content.Intent
import android.os.Looper
import android.view.View
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateAppDialogTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * Made per test instance, which starts the server; tearDown idles pending app work, stops the
     * server and stops Koin.
     */
    private val backend = Backend(app)

    @After
    fun tearDown() = backend.stop()

    /** The rating dialog as home shows it. */
    private fun show(): Pair<HomeComposeActivity, RateAppDialogFragment> {
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        home.showRatingDialogIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one rating dialog was added.
        return home to home.supportFragmentManager.fragments.filterIsInstance<RateAppDialogFragment>().single()
    }

    private fun click(dialog: RateAppDialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fourStarsThenFiveOpenTheStoreAndMarkRated() {
        val (home, dialog) = show()
        click(dialog, R.id.star4)
        assertEquals(4, dialog.rating)
        // Choosing four stars hides the fifth star's view; clicking the animation view then raises
        // the rating to 5.
        assertEquals(View.INVISIBLE, dialog.requireView().findViewById<View>(R.id.star5)!!.visibility)
        click(dialog, R.id.animationView)
        assertEquals(5, dialog.rating)
        click(dialog, R.id.dislikeLayout)
        // Pulls started activities until one has ACTION_VIEW; the sequence ends at null, so
        // first() fails if no such intent was started.
        val store = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=com.example.photoeditor", store.dataString)
        assertTrue(IxveLioApplication.getGlobalBoolean(app, "submitted_rating", false))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun sendingWithoutAStarAsksForOneAndStaysOpen() {
        val (_, dialog) = show()
        // With no star chosen, sending only shows the pick-a-star toast; the flag stays false and
        // the dialog stays open.
        click(dialog, R.id.dislikeLayout)
        assertEquals(app.getString(R.string.rate_select_star), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
        assertFalse(IxveLioApplication.getGlobalBoolean(app, "submitted_rating", false))
    }

    @Test
    fun threeStarsRecordTheRatingWithThanksAndOpenNoStore() {
        val (home, dialog) = show()
        click(dialog, R.id.star3)
        click(dialog, R.id.dislikeLayout)
        // Three stars give the thanks toast formatted with the version string and still set the
        // flag.
        assertEquals(app.getString(R.string.rate_thanks, "7.5.0"), ShadowToast.getTextOfLatestToast())
        assertTrue(IxveLioApplication.getGlobalBoolean(app, "submitted_rating", false))
        // none() drains every started activity until the sequence ends, and passes only if none
        // was a store view.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
        assertFalse(dialog.isAdded)
    }
}
