/*
 * Bridges a Play Integrity task to a coroutine: once the standard token provider is ready, the
 * suspended caller resumes with it.
 */
package app.auth

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the waiting fetch with the prepared token provider. */
class IntegrityProviderCallback(private val continuation: CancellableContinuation<Any?>) :
    OnSuccessListener<StandardIntegrityTokenProvider> {
    override fun onSuccess(provider: StandardIntegrityTokenProvider) {
        // If the waiting coroutine was already cancelled, the provider is dropped.
        continuation.resume(provider)
    }
}
