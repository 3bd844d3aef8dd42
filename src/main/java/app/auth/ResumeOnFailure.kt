/*
 * Resumes the waiting coroutine with null instead of an exception, so a failed Task reads as an
 * absent result.
 */
package app.auth

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResumeOnFailure(private val continuation: CancellableContinuation<Any?>) :
    OnFailureListener {
    override fun onFailure(it: Exception) {
        continuation.resume(null)
    }
}
