/*
 * Email-link sign-in screen. A Compose form collects the address and sends it through the view
 * model. A lifecycle-bound loop reads the dynamic link from the activity's current intent,
 * suspends until the state reports signed in, then runs DispatchingAction kind 3. onNewIntent
 * replaces the stored intent so that the loop's next pass reads a link that arrived while the
 * screen was open. A failed send is written into the same view model state the form displays.
 */
package ixvelio.app.remove.screen.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.compose.layout.ActionLambda
import app.remove.actions.DispatchingAction
import app.util.LoginRepeatCollector
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import emaillogin.EmailLoginViewModel
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/** Email-link sign-in. */
class LoginActivity : AppCompatActivity() {
    /**
     * The view model comes from the activity's ViewModelProvider, so its state outlives
     * configuration changes.
     */
    val viewModel: EmailLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.state.collectAsState()
            var email by remember { mutableStateOf("") }
            val keyboard = LocalSoftwareKeyboardController.current
            Column(Modifier.fillMaxSize().systemBarsPadding().padding(16.dp)) {
                TextField(email, { email = it }, Modifier.fillMaxWidth().onFocusChanged { ActionLambda(keyboard, 6)(it) },
                    label = { Text(stringResource(R.string.login_email)) })
                // The button is disabled while state.isSending, so a send in flight cannot be
                // started again from here.
                Button({ sendLink(email) }, enabled = !state.isSending) { Text(stringResource(R.string.login_send_link)) }
                // The confirmation shows state.email, the address the view model recorded, not the
                // field's current text.
                if (state.isLinkSent) Text(stringResource(R.string.login_link_sent, state.email))
                state.error?.let { Text(it) }
            }
        }
        // Each time the screen is back in front, the link it was opened with signs in; once signed in, it closes.
        lifecycleScope.launch {
            LoginRepeatCollector(this@LoginActivity) {
                // The link is read from the activity's current intent on every pass. await
                // suspends until the Firebase task completes and rethrows its failure.
                ActionLambda(this@LoginActivity, 5)(FirebaseDynamicLinks.getInstance().getDynamicLink(intent).await())
                // first suspends until a state with isSignedIn true is emitted, so the step after
                // it runs only once sign-in has happened.
                viewModel.state.first { it.isSignedIn }
                DispatchingAction(this@LoginActivity, 3)()
            }()
        }
    }

    /** The sign-in link comes back to this screen while it waits for it. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the launch intent, and the
        // link-reading pass would not see the new link.
        setIntent(intent)
    }

    /** Sends the sign-in link to [email]; an empty one is refused, as kind 7 checks. */
    private fun sendLink(email: String) {
        // Any exception thrown by the send is caught here. It clears isSending and puts the
        // exception's message, which may be null, into error for the form to show.
        runCatching { ActionLambda(viewModel, 7)(email) }.onFailure { e ->
            viewModel.state.update { it.copy(isSending = false, error = e.message) }
        }
    }

    companion object {
        /** Closes the sign-in screen. */
        @JvmStatic
        fun closeScreen(activity: LoginActivity) {
            // finish closes only the instance passed in.
            activity.finish()
        }
    }
}
