package emaillogin

import androidx.lifecycle.ViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Email-link sign-in: the address a link was sent to, whether one is being sent, and errors. */
data class EmailLoginState(
    val email: String = "",
    val isSending: Boolean = false,
    val isLinkSent: Boolean = false,
    val isSignedIn: Boolean = false,
    val error: String? = null,
)

class EmailLoginViewModel : ViewModel() {
    val state = MutableStateFlow(EmailLoginState())

    /** Signs in to the "sign_in_firebase" app with the link opened from the email. */
    fun handleSignInLink(link: String) {
        val email = state.value.email
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
            .signInWithEmailLink(email, link)
            .addOnCompleteListener { task ->
                state.update { it.copy(isSignedIn = task.isSuccessful, error = task.exception?.message) }
            }
    }
}
