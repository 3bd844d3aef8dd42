/*
 * Bridges the token request to a coroutine: when it succeeds, the suspended caller resumes with
 * the token's string.
 */
package app.auth

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the waiting fetch with the token string. */
class IntegrityTokenCallback(private val continuation: CancellableContinuation<String>) :
    OnSuccessListener<StandardIntegrityToken> {
    override fun onSuccess(token: StandardIntegrityToken) {
        // Only success is handled here; a cancelled waiter drops the string.
        continuation.resume(token.token())
    }
}
