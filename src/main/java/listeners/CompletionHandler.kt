package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import emaillogin.EmailLoginViewModel
import kotlinx.coroutines.flow.update

/** The end of sending a sign-in link to [email]: sending stops; the address is kept on success. */
class CompletionHandler(
    val kind: Int,
    val email: String,
    val viewModel: EmailLoginViewModel,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        viewModel.state.update {
            it.copy(
                email = if (task.isSuccessful) email else it.email,
                isSending = false,
                isLinkSent = task.isSuccessful,
                error = task.exception?.message,
            )
        }
    }
}
