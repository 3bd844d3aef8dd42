package ixvelio.app.remove.screen.login

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import emaillogin.EmailLoginViewModel

/** Email-link sign-in. */
class LoginActivity : AppCompatActivity() {
    val viewModel: EmailLoginViewModel by viewModels()

    companion object {
        /** Closes the sign-in screen. */
        @JvmStatic
        fun closeScreen(activity: LoginActivity) {
            activity.finish()
        }
    }
}
