/*
 * Robolectric test of email-link sign-in from start to finish, using the FirebaseAuth of the app
 * named "sign_in_firebase". Tapping send with an empty field sets an error and sends nothing. A
 * typed address gets a link while no user is signed in yet. That link, resolved through the
 * manifest, is delivered to the same LoginActivity as a new intent, after which the screen signs
 * in and finishes. A fresh splash launch then stores that user's ID token. Compose nodes are
 * driven through their semantics actions, and the main looper is idled after each step.
 */
package ixvelio.app.remove.screen.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.auth.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import ixvelio.app.remove.semanticsNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)
    private val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))

    @After
    fun tearDown() {
        // Signs out so that no signed-in user carries over into the next test.
        auth.signOut()
        backend.stop()
    }

    /**
     * Invokes the node's click action directly, then idles so the resulting state change and
     * recomposition are applied before any check.
     */
    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEmailGetsALinkThatSignsItInAndTheNextLaunchSyncsThatUser() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup()
        val login = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so the button is looked up anew on each use; it finds the node whose text is
        // the label and takes its parent, the node that takes the click.
        val send = { semanticsNodes(login).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Send sign-in link" } }.parent!! }

        // An empty email is refused before anything is sent.
        tap(send())
        assertNotNull(login.viewModel.state.value.error)
        assertFalse(login.viewModel.state.value.isSending)

        val field = semanticsNodes(login).first { it.config.contains(SemanticsActions.SetText) }
        // Enters the address through the field's SetText action, as typed input would.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ann@example.com"))
        shadowOf(Looper.getMainLooper()).idle()
        tap(send())
        assertTrue(login.viewModel.state.value.isLinkSent)
        // The !! fails the test if no link was recorded for this address.
        val link = auth.getLinkSentTo("ann@example.com")!!
        assertNull(auth.currentUser)

        // The user reads the mail elsewhere and opens the link, which the manifest hands back to this screen.
        val opened = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Proves the manifest routes the link's VIEW intent to LoginActivity before the test hands
        // the intent over.
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        // The screen is paused and stopped, given the link as a new intent, then restarted and
        // resumed, as when the user comes back to it from the mail app.
        controller.pause().stop()
        controller.newIntent(opened)
        controller.restart().resume()
        assertTrue(idleUntil { login.isFinishing })
        // Task.result throws if the token task has not completed, so the token must already be
        // available here.
        val token = auth.currentUser!!.getIdToken(false).result.token

        // The next launch's account sync stores the signed-in user's token.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        // Polls until the splash's account sync has written exactly this user's token under
        // FIREBASE_JWT_TOKEN.
        assertTrue(idleUntil { IxveLioApplication.getGlobalString(app, "FIREBASE_JWT_TOKEN") == token })
    }
}
